package app.ui.delegates

import androidx.recyclerview.widget.h_2
import app.feed.CommentLikeItem

private class ItemDiffCallback : h_2.f_2<CommentLikeItem>() {
  override fun a(oldItem: CommentLikeItem, newItem: CommentLikeItem) = oldItem == newItem

  /**
   * Matches by id alone, even when other fields differ.
   */
  override fun b(oldItem: CommentLikeItem, newItem: CommentLikeItem) = oldItem.id == newItem.id
}
