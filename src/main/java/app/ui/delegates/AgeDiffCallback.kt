package app.ui.delegates

import androidx.recyclerview.widget.DiffUtil
import app.feed.CardNewsItem

/**
 * Cards compare by id in b and by full equality in a.
 */
internal class AgeDiffCallback : DiffUtil.ItemCallback<CardNewsItem>() {

    override fun a(oldItem: CardNewsItem, newItem: CardNewsItem): Boolean = oldItem == newItem

    override fun b(oldItem: CardNewsItem, newItem: CardNewsItem): Boolean = oldItem.id == newItem.id
}
