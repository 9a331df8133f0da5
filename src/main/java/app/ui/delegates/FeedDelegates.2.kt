package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.R
import app.feed.ContentHeaderItem
import app.feed.ContentMoreItem
import app.feed.ContentType
import app.feed.DiffableItem
import app.feed.EmptyContent
import app.feed.PlaceholderItem
import app.feed.ResourceItem
import app.ui.binding.ButtonFrameBinding
import app.ui.binding.ImageBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.SingleTextFrameBinding
import app.ui.toPixels
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createDelegate(): AdapterDelegate<List<DiffableItem>> =
    adapterDelegate<PlaceholderItem, DiffableItem>(
        R.layout.feed_view_loading,
        block = EmptyDelegateConfig
    )

// The loading layout has nothing to bind.
private object EmptyDelegateConfig : (AdapterDelegateViewHolder<PlaceholderItem>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<PlaceholderItem>) {

    }
}

fun createItemDelegate(): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<EmptyContent, DiffableItem, ImageBinding>(
        ImageItemBindingInflater,
        block = ItemHeightConfig
    )

/**
 * The parent is passed for layout params only; RecyclerView attaches the view itself, so
 * attachToParent stays false.
 */
private object ImageItemBindingInflater : (LayoutInflater, ViewGroup) -> ImageBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ImageBinding =
        ImageBinding.inflate(inflater, parent, false)
}

private object ItemHeightConfig : (AdapterDelegateViewBindingViewHolder<EmptyContent, ImageBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<EmptyContent, ImageBinding>) {
        holder.bind {
            // Holders are reused, so the height has to be set on every bind, not once at creation.
            holder.binding.root.updateLayoutParams {
                height = holder.context.toPixels(dp = holder.item.heightDp)
            }
        }
    }
}

fun createMoreButtonDelegate(onMoreClicked: (ContentMoreItem) -> Unit): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<ContentMoreItem, DiffableItem, SingleTextFrameBinding>(
        TextBindingInflater,
        on = NonFeedFilter,
        block = {
            binding.root.setOnClickListener {
                onMoreClicked(item)
            }

            bind {
                binding.textView.apply {
                    // FEED items never reach this delegate. Types without a label here, such as
                    // COMMENT_LIKES, NATIVE_AD and CARD_NEWS, fall to the else branch and show
                    // empty text. Because of that branch, a newly added ContentType also shows
                    // empty text instead of failing to compile.
                    text = when (item.contentType) {
                        ContentType.COMMENT_STORIES -> getString(R.string.details_action_play_comments)
                        ContentType.GROWTH_CLASS -> getString(R.string.details_action_growth_class)
                        ContentType.COMMENT_PLAYS -> getString(R.string.details_action_story_comments)
                        ContentType.POPULAR_STORIES -> getString(R.string.details_action_story_popular)
                        ContentType.RECENT_STORIES -> getString(R.string.details_action_story_recent)
                        ContentType.SAVED_PLAYS -> getString(R.string.details_action_saved)
                        ContentType.BEST_STORIES -> getString(R.string.details_action_story_best)
                        else -> ""
                    }

                    val drawable = when (item.contentType) {
                        ContentType.GROWTH_CLASS,
                        ContentType.COMMENT_PLAYS,
                        ContentType.BEST_STORIES,
                        ContentType.COMMENT_STORIES,
                        ContentType.SAVED_PLAYS,
                        ContentType.POPULAR_STORIES,
                        ContentType.RECENT_STORIES -> R.drawable.ic_arrow_right_24_tint
                        else -> 0
                    }

                    // A resource id of 0 clears the drawable, so unlisted types show no arrow. The
                    // relative variant puts the arrow at the end side, which flips under
                    // right-to-left layouts.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
                }
            }
        }
    )

/**
 * This filter and FeedFilter are exact complements: every ContentMoreItem matches one of them and
 * never both. FEED items get the button layout and all other types get the text layout. If either
 * condition changes, the other must change with it.
 */
private object NonFeedFilter : (DiffableItem, List<DiffableItem>, Int) -> Boolean {
    override fun invoke(item: DiffableItem, items: List<DiffableItem>, index: Int): Boolean =
        item is ContentMoreItem && item.contentType != ContentType.FEED
}

private object TextBindingInflater : (LayoutInflater, ViewGroup) -> SingleTextFrameBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): SingleTextFrameBinding =
        SingleTextFrameBinding.inflate(inflater, parent, false)
}

fun createMoreTextDelegate(onMoreClicked: (ContentMoreItem) -> Unit): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<ContentMoreItem, DiffableItem, ButtonFrameBinding>(
        ButtonBindingInflater,
        on = FeedFilter,
        block = {
            binding.actionButton.setOnClickListener {
                onMoreClicked(item)
            }
        }
    )

private object ButtonBindingInflater : (LayoutInflater, ViewGroup) -> ButtonFrameBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ButtonFrameBinding =
        ButtonFrameBinding.inflate(inflater, parent, false)
}

private object FeedFilter : (DiffableItem, List<DiffableItem>, Int) -> Boolean {
    override fun invoke(item: DiffableItem, items: List<DiffableItem>, index: Int): Boolean =
        item is ContentMoreItem && item.contentType == ContentType.FEED
}

fun createDividerDelegate(): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<ContentHeaderItem, DiffableItem, SingleTextBinding>(
        HeaderTextBindingInflater,
        block = DetailsDelegateConfig
    )

private object HeaderTextBindingInflater : (LayoutInflater, ViewGroup) -> SingleTextBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): SingleTextBinding =
        SingleTextBinding.inflate(inflater, parent, false)
}

private object DetailsDelegateConfig : (AdapterDelegateViewBindingViewHolder<ContentHeaderItem, SingleTextBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ContentHeaderItem, SingleTextBinding>) {
        holder.bind {
            holder.binding.root.apply {
                // This `when` has no else branch, so a new ContentType will not compile until it
                // gets a title here and an icon below.
                text = when (holder.item.contentType) {
                    ContentType.GROWTH_CLASS -> holder.getString(R.string.details_title_growth_class, holder.item.count)
                    ContentType.COMMENT_PLAYS -> holder.getString(R.string.details_title_story_comment, holder.item.count)
                    ContentType.COMMENT_STORIES -> holder.getString(R.string.details_title_play_comment, holder.item.count)
                    ContentType.COMMENT_LIKES -> holder.getString(R.string.details_title_comment_likes)
                    ContentType.RECENT_STORIES -> holder.getString(R.string.details_title_story_recent)
                    ContentType.POPULAR_STORIES -> holder.getString(R.string.details_title_story_popular, holder.item.count)
                    // An empty text selects the title variant that only takes the count.
                    ContentType.SAVED_PLAYS -> if (holder.item.text.isEmpty())
                        holder.getString(R.string.details_title_saved_empty, holder.item.count)
                    else
                        holder.getString(R.string.details_title_saved, holder.item.text, holder.item.count)
                    ContentType.BEST_STORIES -> holder.getString(R.string.details_title_story_best)
                    ContentType.NATIVE_AD -> holder.getString(R.string.details_title_native_ad)
                    ContentType.FEED -> holder.getString(R.string.details_title_feed)
                    ContentType.CARD_NEWS -> holder.getString(R.string.details_title_card_news)
                }

                val drawable = when (holder.item.contentType) {
                    ContentType.GROWTH_CLASS -> R.drawable.ic_growth_class
                    ContentType.COMMENT_PLAYS -> R.drawable.ic_comment
                    ContentType.COMMENT_LIKES -> R.drawable.ic_comment_likes
                    ContentType.RECENT_STORIES,
                    ContentType.COMMENT_STORIES,
                    ContentType.POPULAR_STORIES -> R.drawable.ic_stories
                    ContentType.SAVED_PLAYS -> R.drawable.ic_favorites
                    ContentType.BEST_STORIES -> R.drawable.ic_best_stories
                    ContentType.NATIVE_AD -> R.drawable.ic_google
                    ContentType.FEED -> R.drawable.ic_hot
                    ContentType.CARD_NEWS -> R.drawable.ic_card_news
                }

                // The icon goes on the start side, before the title.
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
            }
        }
    }
}

fun createResourceDelegate(onClicked: (ResourceItem) -> Unit): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<ResourceItem, DiffableItem, ImageBinding>(
        ImageBindingInflater,
        block = {
            binding.root.setOnClickListener {
                onClicked(item)
            }
            bind {
                // Both the image and its description are reset on every bind, so a recycled view
                // never keeps the previous item's icon. The image has no visible text, so the
                // description is its only label for accessibility.
                binding.root.setImageResource(item.iconRes)
                binding.root.contentDescription = getString(item.titleRes)
            }
        }
    )

private object ImageBindingInflater : (LayoutInflater, ViewGroup) -> ImageBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ImageBinding =
        ImageBinding.inflate(inflater, parent, false)
}
