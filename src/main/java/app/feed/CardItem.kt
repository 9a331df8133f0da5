package app.feed

/**
 * A card row: an image with a title that opens its url (app.ui.delegates createCardDelegate).
 */
data class CardItem(
    val title: String,
    val imageUrl: String,
    val url: String
) : DiffableItem
