package app.ui.delegates

import android.view.LayoutInflater
import app.feed.DiffableItem
import app.feed.FeedItem
import app.language.RennezaUtil
import app.ui.binding.ImageItemBinding
import app.ui.binding.ListBinding
import app.ui.toPixels
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

private fun createFeedImageDelegate(glide: RequestManager): AdapterDelegate<List<FeedItem.Image>> {
    return adapterDelegateViewBinding<FeedItem.Image, FeedItem.Image, ImageItemBinding>({ inflater, root ->
        ImageItemBinding.inflate(inflater, root, false)
    }, { item, _, _ ->
        item is FeedItem.Image
    }, { parent ->
        LayoutInflater.from(parent.context)
    }) {
        // Set once per holder; `item` is read at click time.
        itemView.setOnClickListener {
            RennezaUtil.openWebView(itemView.context, item.link)
        }
        // Only the top corners of the image are rounded
        val cornerRadius = context.toPixels(dp = 3)

        bind {
            if (item.imageUrl.isNotEmpty()) {
                glide.load(item.imageUrl)
                    .transform(GranularRoundedCorners(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f))
                    .into(binding.imageView)
            } else {
                // A recycled view may still show, or still be loading, the previous item's image;
                // clearing it stops that when this item has no URL.
                glide.clear(binding.imageView)
            }
            binding.titleView.text = item.title
        }
    }
}

fun createFeedListDelegate(glide: RequestManager): AdapterDelegate<List<DiffableItem>> {
    return adapterDelegateViewBinding<FeedItem, DiffableItem, ListBinding>({ inflater, root ->
        ListBinding.inflate(inflater, root, false)
    }, { item, _, _ ->
        item is FeedItem
    }, { parent ->
        LayoutInflater.from(parent.context)
    }) {
        // Built once per view holder, so each rebind reuses this inner adapter instead of creating
        // a new one.
        val adapter = ListDelegationAdapter<List<FeedItem.Image>>(createFeedImageDelegate(glide))
        binding.root.adapter = adapter

        bind {
            adapter.items = item.items
            // The item list is replaced wholesale, so the whole inner list is refreshed.
            adapter.notifyDataSetChanged()
        }
    }
}
