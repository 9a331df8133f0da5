/*
 * DiffUtil callback for single CommentLikeItem values.
 */
package app.ui.delegates

import androidx.recyclerview.widget.DiffUtil
import app.feed.CommentLikeItem

internal class ItemDiffCallback : DiffUtil.ItemCallback<CommentLikeItem>() {
  /**
   * Only called after the ids match; uses equals.
   */
  override fun areContentsTheSame(oldItem: CommentLikeItem, newItem: CommentLikeItem) = oldItem == newItem

  /**
   * Identity is the id alone.
   */
  override fun areItemsTheSame(oldItem: CommentLikeItem, newItem: CommentLikeItem) = oldItem.id == newItem.id
}
