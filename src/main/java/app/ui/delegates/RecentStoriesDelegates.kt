/*
 * Builds the delegate that renders recent-story content items as a card with an optional image, a
 * title and an optional bottom divider, and opens the item's link when the card is clicked.
 */
package app.ui.delegates

import android.view.View
import app.feed.ContentItem
import app.feed.ContentType
import app.feed.DiffableItem
import app.language.RennezaUtil
import app.ui.binding.ConstraintCardBinding
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Recent stories item delegate.
 */
fun createRecentStoriesDelegate(
    glide: RequestManager,
): AdapterDelegate<List<DiffableItem>> {
    // Only ContentItems whose contentType is RECENT_STORIES match, which leaves other content
    // types for other delegates.
    return adapterDelegateViewBinding<ContentItem, DiffableItem, ConstraintCardBinding>(
        { inflater, parent ->
            ConstraintCardBinding.inflate(inflater, parent, false)
        },
        { item, _, _ ->
            item is ContentItem && item.contentType == ContentType.RECENT_STORIES
        },
    ) {
        itemView.setOnClickListener {
            RennezaUtil.openWebView(it.context, item.link)
        }

        bind {
            if (item.imageUrl.isNotEmpty()) {
                binding.image.visibility = View.VISIBLE
                glide.load(item.imageUrl).into(binding.image)
            } else {
                // With an empty imageUrl nothing is loaded, so the image view is hidden rather
                // than shown blank.
                binding.image.visibility = View.GONE
            }
            binding.titleText.text = item.title
            binding.bottomDivider.visibility = if (item.bottomDivider) View.VISIBLE else View.GONE
        }
    }
}
