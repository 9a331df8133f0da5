/*
 * DiffUtil callback that treats a whole list of CommentLikeItem as one entry.
 */
package app.ui.delegates

import androidx.recyclerview.widget.DiffUtil
import app.feed.CommentLikeItem

internal class ItemListDiffCallback : DiffUtil.ItemCallback<List<CommentLikeItem>>() {
  override fun areContentsTheSame(oldItem: List<CommentLikeItem>, newItem: List<CommentLikeItem>): Boolean = sameContents(oldItem, newItem)

  override fun areItemsTheSame(oldItem: List<CommentLikeItem>, newItem: List<CommentLikeItem>) = sameIds(oldItem, newItem)

  /**
   * Order matters: ids [1,2] against [2,1] give false.
   */
  private fun sameIds(oldItem: List<CommentLikeItem>, newItem: List<CommentLikeItem>) = oldItem.map { it.id } == newItem.map { it.id }

  private fun sameContents(oldItem: List<CommentLikeItem>, newItem: List<CommentLikeItem>): Boolean {
    // A size mismatch returns false at once, before any element is compared. Otherwise elements
    // are compared pairwise with equals, in order.
    if (oldItem.size != newItem.size) return false

    for (i in oldItem.indices) {
      if (oldItem[i] != newItem[i]) return false
    }
    return true
  }
}
