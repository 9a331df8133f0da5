/*
 * Holds one link row: the shown text and the link that a tap opens.
 */
package app.packages.ui

data class LinkTextItem(
    val text: String,
    val link: String
)
