/*
 * Builds adapter delegates for a feed: the outer delegate binds each FeedItem to a list view, and
 * each list holds a nested adapter that renders image entries with Glide. The nested adapter is
 * created once per list holder and reused, so each bind only swaps its items and refreshes it.
 */
package app.ui.delegates

import adapterdelegates.AdapterDelegate
import adapterdelegates.BaseListAdapter
import adapterdsl.ViewBindingDelegate
import android.view.LayoutInflater
import app.feed.DiffableItem
import app.feed.FeedItem
import app.language.BrowserUtil
import app.ui.binding.ImageItemBinding
import app.ui.binding.ListBinding
import app.ui.toPixels
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

private fun createImageDelegate(glide: RequestManager): AdapterDelegate<List<FeedItem.Image>> {
    return ViewBindingDelegate<FeedItem.Image, FeedItem.Image, ImageItemBinding>({ inflater, root ->
        ImageItemBinding.inflate(inflater, root, false)
    }, { item, _, _ ->
        item is FeedItem.Image
    }, {
        // The lambda reads item when clicked, so it opens the link of whatever item is currently
        // bound.
        itemView.setOnClickListener {
            BrowserUtil.openWebView(itemView.context, item.link)
        }
        // Only the top corners of the image are rounded
        val cornerRadius = context.toPixels(dp = 3)

        onBind {
            if (item.imageUrl.isNotEmpty()) {
                glide.load(item.imageUrl)
                    .t0(GranularRoundedCorners(cornerRadius, cornerRadius, 0f, 0f))
                    .into(viewBinding.imageView)
            } else {
                // Clearing stops a recycled view from keeping an earlier item's image when this
                // item has no URL.
                glide.clear(viewBinding.imageView)
            }
            viewBinding.titleView.text = item.title
        }
    }, { parent ->
        LayoutInflater.from(parent.context)
    })
}

fun createListDelegate(glide: RequestManager): AdapterDelegate<List<DiffableItem>> {
    return ViewBindingDelegate<FeedItem, DiffableItem, ListBinding>({ inflater, root ->
        ListBinding.inflate(inflater, root, false)
    }, { item, _, _ ->
        item is FeedItem
    }, {
        // Created once per list holder; the image delegate is its only delegate.
        val adapter = BaseListAdapter(arrayOf(createImageDelegate(glide)))
        viewBinding.root.adapter = adapter

        onBind {
            adapter.items = item.items
            // The whole list is replaced on each bind, so everything is redrawn.
            adapter.notifyDataSetChanged()
        }
    }, { parent ->
        LayoutInflater.from(parent.context)
    })
}
