/*
 * Binds highlighted ContentItems as cards with an optional image, two texts, an icon chosen by
 * type and an optional bottom divider. Tapping a card opens its link in a web view when it has
 * one. Otherwise the tap routes to the content by id, using a route type mapped from contentType.
 */
package app.ui.delegates

import android.view.View
import app.feed.ContentItem
import app.feed.ContentType
import app.feed.DiffableItem
import app.language.RennezaUtil
import app.route.ContentRoute
import app.ui.binding.ConstraintCardBinding
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Claims only ContentItems whose type passes isHighlighted; other ContentItems are left to other
 * delegates. The click handler checks the link first and falls back to the route only when the
 * link is empty.
 */
fun createStoryDelegate(glide: RequestManager): AdapterDelegate<List<DiffableItem>> = adapterDelegateViewBinding<ContentItem, DiffableItem, ConstraintCardBinding>(
    viewBinding = { layoutInflater, parent -> ConstraintCardBinding.inflate(layoutInflater, parent, false) },
    on = { item, _, _ -> item is ContentItem && item.contentType.isHighlighted() },
    block = {
        itemView.setOnClickListener { view ->
            if (item.link.isNotEmpty()) RennezaUtil.openWebView(view.context, item.link)
            else RennezaUtil.openContent(view.context, ContentRoute(item.contentType.toStoryType(), item.contentId))
        }
        bind {
            // Visibility is set in both branches because a recycled card keeps the image state of
            // its previous item.
            if (item.imageUrl.isNotEmpty()) {
                binding.image.visibility = View.VISIBLE
                glide.load(item.imageUrl).into(binding.image)
            } else binding.image.visibility = View.GONE

            binding.subtitleText.text = item.title
            binding.titleText.text = item.text
            // An icon id of 0 leaves the start slot empty.
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes(), 0, 0, 0)
            binding.bottomDivider.visibility = if (item.bottomDivider) View.VISIBLE else View.GONE
        }
    },
)

/**
 * Only the two comment types and the popular and best story types count as highlighted.
 */
private fun ContentType.isHighlighted(): Boolean = when (this) {
    ContentType.COMMENT_PLAYS, ContentType.COMMENT_STORIES -> true
    ContentType.POPULAR_STORIES, ContentType.BEST_STORIES -> true
    else -> false
}

// Drawable resource ids for the start icon of the title.
private fun ContentItem.iconRes(): Int {
    // Both comment types share one icon and the popular and best types share another. Any other
    // type gets 0, which means no icon.
    return when (contentType) {
        ContentType.COMMENT_PLAYS -> 2131231007
        ContentType.COMMENT_STORIES -> 2131231007
        ContentType.POPULAR_STORIES -> 2131231015
        ContentType.BEST_STORIES -> 2131231015
        else -> 0
    }
}

/**
 * Maps the feed type to the route type: COMMENT_PLAYS becomes Play, the listed story kinds become
 * Story, and any other type becomes Unknown.
 */
private fun ContentType.toStoryType(): ContentRoute.ContentType = when (this) {
    ContentType.COMMENT_PLAYS -> ContentRoute.ContentType.Play
    ContentType.COMMENT_STORIES -> ContentRoute.ContentType.Story
    ContentType.RECENT_STORIES, ContentType.POPULAR_STORIES, ContentType.BEST_STORIES -> ContentRoute.ContentType.Story
    else -> ContentRoute.ContentType.Unknown
}
