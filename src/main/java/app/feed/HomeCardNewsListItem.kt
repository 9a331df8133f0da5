/*
 * Holds a whole news-card row, its loading flag and optional age as one diffable item.
 */
package app.feed

data class HomeCardNewsListItem(
  val age: Int?,
  val items: List<app.feed.HomeCardNewsItem>,
  val loading: Boolean
) : DiffableItem {
  /**
   * Any two instances count as the same row, so updates rebind instead of moving.
   */
  override fun areItemsTheSame(other: DiffableItem): Boolean = other is HomeCardNewsListItem
  override fun areContentsTheSame(other: DiffableItem) = other is HomeCardNewsListItem && other == this
}
