/*
 * Binds PlayData entries to a ListItemPlayView card showing an image, the name and the
 * short_effect text. Each bind loads the image with center-crop and top-rounded corners. It also
 * replaces the card's click listener with one tied to the current item.
 */
package app.packages.ui

import app.language.RennezaUtil
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.rest.model.PlayData
import com.renneza.ui.widget.ListItemPlayView
import app.image.ImageRequestOptions.CenterCrop
import app.image.ImageRequestOptions.CornerTransform
import app.image.loadImage
import app.ui.inflateView

/**
 * Delegate for PlayData cards. Tapping a card opens its url through RennezaUtil.openWebView.
 */
class PlayItemDelegate :
    AbsListItemAdapterDelegate<PlayData, Any, PlayItemDelegate.PlayItemViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PlayData
    }

    override fun onBindViewHolder(
        item: PlayData,
        viewHolder: PlayItemViewHolder,
        payloads: List<Any>
    ) {
        val playView = viewHolder.playView

        // The corner radius comes from the text_size_normal dimension; only the top corners are
        // rounded.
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
        // The listener goes on the play view rather than itemView and is reset per bind, so a
        // recycled card opens the url of the item it now shows.
        playView.setOnClickListener { view -> onItemClick(item, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): PlayItemViewHolder {
        val itemView = parent.inflateView(R.layout.list_item_play_package)
        return PlayItemViewHolder(itemView)
    }

    private fun onItemClick(item: PlayData, view: View) {
        RennezaUtil.openWebView(view.context, item.url)
    }

    class PlayItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playView: ListItemPlayView = itemView.findViewById(R.id.play)
    }
}
