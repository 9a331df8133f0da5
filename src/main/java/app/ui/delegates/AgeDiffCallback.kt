package app.ui.delegates

import androidx.recyclerview.widget.DiffUtil
import app.feed.CardNewsItem

/**
 * Cards compare by id in areItemsTheSame and by full equality in areContentsTheSame.
 */
internal class AgeDiffCallback : DiffUtil.ItemCallback<CardNewsItem>() {

    override fun areContentsTheSame(oldItem: CardNewsItem, newItem: CardNewsItem): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: CardNewsItem, newItem: CardNewsItem): Boolean = oldItem.id == newItem.id
}
