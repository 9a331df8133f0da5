package app.feed

/**
 * The most saved plays section as one row; like KidListItem it is the collection of its plays.
 */
data class SavedPlaysListItem(
    val items: List<Play>
) : DiffableItem, Collection<SavedPlaysListItem.Play> by items {
    override fun areItemsTheSame(other: DiffableItem): Boolean = other is SavedPlaysListItem

    data class Play(
        val imageUrl: String,
        val title: String,
        val link: String
    )
}
