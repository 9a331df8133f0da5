/*
 * Plain data for one news card, shown inside HomeCardNewsListItem.
 */
package app.feed

data class HomeCardNewsItem(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val link: String
)
