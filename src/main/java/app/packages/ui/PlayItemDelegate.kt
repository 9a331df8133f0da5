package app.packages.ui

import adapter.BaseAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.rest.model.PlayData
import com.renneza.ui.widget.ListItemPlayView
import image.ImageRequestOptions.CenterCrop
import image.ImageRequestOptions.CornerTransform
import image.loadImage
import language.NavigationUtil
import ui.inflateView

/**
 * Delegate for PlayData cards. Tapping a card opens its url through NavigationUtil.openWebView.
 */
class PlayItemDelegate :
    BaseAdapter<PlayData, Any, PlayItemDelegate.PlayItemViewHolder>() {

    override fun isForItem(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PlayData
    }

    override fun bindItem(
        item: PlayData,
        viewHolder: PlayItemViewHolder,
        payloads: List<Any>
    ) {
        val playView = viewHolder.playView

        // A new options list is built on each bind: center crop, then rounded top corners with a
        // radius taken from the normal text size dimension.
        playView.imageView.loadImage(
            item.imageUrl,
            options = listOf(
                CenterCrop,
                CornerTransform(
                    radius = playView.imageView.resources.getDimensionPixelSize(R.dimen.text_size_normal),
                    corner = CornerTransform.Corner.TOP,
                )
            )
        )
        playView.titleView.text = item.name
        playView.textView.text = item.short_effect
        playView.setOnClickListener { view -> onItemClick(item, view) }
    }

    override fun createViewHolder(parent: ViewGroup): PlayItemViewHolder {
        val itemView = parent.inflateView(R.layout.list_item_play)
        return PlayItemViewHolder(itemView)
    }

    private fun onItemClick(item: PlayData, view: View) {
        NavigationUtil.openWebView(view.context, item.url)
    }

    class PlayItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playView: ListItemPlayView = itemView.findViewById(R.id.play)
    }
}
