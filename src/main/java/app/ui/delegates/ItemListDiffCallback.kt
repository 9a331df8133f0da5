package app.ui.delegates

import androidx.recyclerview.widget.h_2
import app.feed.CommentLikeItem

private class ItemListDiffCallback : h_2.f_2<List<CommentLikeItem>>() {
  override fun a(oldItem: List<CommentLikeItem>, newItem: List<CommentLikeItem>): Boolean = sameContents(oldItem, newItem)

  override fun b(oldItem: List<CommentLikeItem>, newItem: List<CommentLikeItem>) = sameIds(oldItem, newItem)

  /**
   * Order matters: the same ids in a different order do not match.
   */
  private fun sameIds(oldItem: List<CommentLikeItem>, newItem: List<CommentLikeItem>) = oldItem.map { it.id } == newItem.map { it.id }

  private fun sameContents(oldItem: List<CommentLikeItem>, newItem: List<CommentLikeItem>): Boolean {
    // The size check comes first, so newItem[i] below never goes out of range.
    if (oldItem.size != newItem.size) return false

    for (i in oldItem.indices) {
      if (oldItem[i] != newItem[i]) return false
    }
    return true
  }
}
