/*
 * Header row data; a playCount of 0 selects the empty message.
 */
package app.packages.ui

data class PlayHeader(
    val playCount: Int,
)
