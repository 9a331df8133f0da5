/*
 * Groups liked comments and a loading flag into one diffable row.
 */
package app.feed

data class HomeCommentLikesItem(
  val items: List<app.feed.HomeCommentLikeItem>,
  val loading: Boolean
) : DiffableItem {
  /**
   * Any two instances are one row; data-class equality then decides whether contents changed.
   */
  override fun areItemsTheSame(other: DiffableItem): Boolean = other is HomeCommentLikesItem
  override fun areContentsTheSame(other: DiffableItem) = other is HomeCommentLikesItem && other == this
}
