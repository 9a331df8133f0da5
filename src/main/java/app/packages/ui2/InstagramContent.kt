/*
 * Holds an Instagram entry as an image URL plus a link URL.
 */
package app.packages.ui2

data class InstagramContent(
    val imageUrl: String,
    val linkUrl: String
)
