/*
 * Builds the AdapterDelegates that turn feed items into rows of a delegation adapter: each public
 * create function returns one delegate that claims one DiffableItem subtype, inflates its view
 * binding and binds it. The comment-likes row nests two levels deep. createLoadingDelegate gives
 * its RecyclerView an adapter over chunks of comments, nestedDelegate binds each chunk into an
 * inner adapter, and commentDelegate binds each comment. Code in a block runs once per created
 * ViewHolder, and code inside bind runs on every rebinding, so listeners and adapters are set up
 * once and read the current item. Click actions come from callers as lambdas.
 */
package app.ui.delegates

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.R
import app.feed.CommentLikeItem
import app.feed.CommentLikesItem
import app.feed.ContentHeaderItem
import app.feed.ContentMoreItem
import app.feed.ContentType
import app.feed.DiffableItem
import app.feed.EmptyContent
import app.feed.PlaceholderItem
import app.feed.ResourceItem
import app.language.RennezaUtil
import app.ui.binding.ButtonFrameBinding
import app.ui.binding.ConstraintTextsBinding
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.ImageBinding
import app.ui.binding.RecyclerViewBinding2
import app.ui.binding.SingleTextBinding
import app.ui.binding.SingleTextFrameBinding
import app.ui.decoration.SpacingDecoration
import app.ui.toPixels
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Binds one comment. The click listener is set once in the block but reads item only when tapped,
 * so a recycled row opens the link of whichever comment it shows at that moment.
 */
private fun commentDelegate(): AdapterDelegate<List<CommentLikeItem>> = adapterDelegateViewBinding<CommentLikeItem, CommentLikeItem, ConstraintTextsBinding>(
    viewBinding = { layoutInflater, parent -> ConstraintTextsBinding.inflate(layoutInflater, parent, false) },
    on = { item, _, _ -> item is CommentLikeItem },
    block = {
        binding.root.setOnClickListener { RennezaUtil.openWebView(context, item.link) }
        bind {
            binding.fifthText.text = item.title
            binding.firstText.text = item.content
            binding.fourthText.text = item.nickname
            binding.secondText.text = item.likesCount.toString()
            // The liked flag drives the view's selected state rather than any text, so
            // selected-state styling on secondText is what marks a liked comment.
            binding.secondText.isSelected = item.liked
        }
    }
)

/**
 * Binds one chunk of comments into an inner list. Its on check tests only for List, and it accepts
 * whatever lists the chunk adapter in createLoadingDelegate receives. The inner adapter and the
 * divider decoration are created in the block, so rebinding reuses them and decorations do not
 * pile up.
 */
private fun nestedDelegate(): AdapterDelegate<List<List<CommentLikeItem>>> =
    adapterDelegateViewBinding<List<CommentLikeItem>, List<CommentLikeItem>, RecyclerViewBinding2>(
        viewBinding = { layoutInflater, parent -> RecyclerViewBinding2.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is List<*> },
        block = {
            val adapter = AsyncListDifferDelegationAdapter(ItemDiffCallback(), commentDelegate())
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(SpacingDecoration(Color.parseColor("#D8D8D8"), context.toPixels(0, 1), 0, false))
            bind {
                // setItems hands the chunk to the async differ, which compares it with the
                // previously bound chunk in the background and dispatches only the changed rows.
                adapter.setItems(item)
            }
        },
    )

/**
 * Binds a CommentLikesItem as a RecyclerView of comment chunks plus a loading overlay. The chunk
 * adapter is made once per holder and fed again on each bind, with ItemListDiffCallback comparing
 * whole chunks.
 */
fun createLoadingDelegate(): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<CommentLikesItem, DiffableItem, FrameRecyclerBinding>(
        viewBinding = { layoutInflater, parent -> FrameRecyclerBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is CommentLikesItem },
        block = {
            val adapter = AsyncListDifferDelegationAdapter(ItemListDiffCallback(), nestedDelegate())
            binding.recyclerView.adapter = adapter
            bind {
                // Splits the comments into lists of six and keeps at most six lists, so at most 36
                // comments appear. With 40 comments, chunked gives six full lists and one list of
                // four, and take(6) drops those last four. An empty list yields no chunks.
                adapter.setItems(item.items.chunked(6).take(6))
                // Set on every bind in both directions, because a recycled holder keeps the
                // visibility left by its previous item.
                binding.loadingLayout.visibility = if (item.loading) View.VISIBLE else View.GONE
            }
        },
    )

/**
 * Shows the fixed loading layout for a PlaceholderItem. With no on argument, the delegate claims
 * items by type alone.
 */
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

/**
 * Renders an EmptyContent as an image view whose only bound property is its height. It too claims
 * items by type alone.
 */
fun createItemDelegate(): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<EmptyContent, DiffableItem, ImageBinding>(
        ImageItemBindingInflater,
        block = ItemHeightConfig
    )

/**
 * Inflates without attaching to the parent, leaving the RecyclerView to add the view itself.
 */
private object ImageItemBindingInflater : (LayoutInflater, ViewGroup) -> ImageBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ImageBinding =
        ImageBinding.inflate(inflater, parent, false)
}

private object ItemHeightConfig : (AdapterDelegateViewBindingViewHolder<EmptyContent, ImageBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<EmptyContent, ImageBinding>) {
        holder.bind {
            holder.binding.root.updateLayoutParams {
                // Height is reset on every bind because a recycled view keeps the last item's
                // layout params. The item's heightDp goes through context.toPixels before it
                // becomes the layout height.
                height = holder.context.toPixels(dp = holder.item.heightDp)
            }
        }
    }
}

/**
 * Binds ContentMoreItem rows of every type except FEED as a text action. FEED rows go to
 * createMoreTextDelegate instead, because the two on filters exclude each other.
 */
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
                    // A type with no branch here gets an empty label.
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

                    // The arrow goes at the end side. A resource id of 0 leaves that slot empty,
                    // so unlisted types show no arrow and a recycled view loses any arrow it had.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
                }
            }
        }
    )

/**
 * Complement of FeedFilter. Together the two filters send each ContentMoreItem to exactly one of
 * the two more delegates.
 */
private object NonFeedFilter : (DiffableItem, List<DiffableItem>, Int) -> Boolean {
    override fun invoke(item: DiffableItem, items: List<DiffableItem>, index: Int): Boolean =
        item is ContentMoreItem && item.contentType != ContentType.FEED
}

private object TextBindingInflater : (LayoutInflater, ViewGroup) -> SingleTextFrameBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): SingleTextFrameBinding =
        SingleTextFrameBinding.inflate(inflater, parent, false)
}

/**
 * Binds FEED rows as a button. Nothing is bound per item, because the button's look does not
 * change and its listener reads the current item only when clicked.
 */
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

/**
 * Accepts only FEED, the one type NonFeedFilter rejects.
 */
private object FeedFilter : (DiffableItem, List<DiffableItem>, Int) -> Boolean {
    override fun invoke(item: DiffableItem, items: List<DiffableItem>, index: Int): Boolean =
        item is ContentMoreItem && item.contentType == ContentType.FEED
}

/**
 * Builds the section header row: a localized title and a leading icon, both chosen by the item's
 * contentType.
 */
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
                // This when has no else, so it must cover every ContentType. Adding a new type
                // fails to compile until it gets a title here and an icon below.
                text = when (holder.item.contentType) {
                    ContentType.GROWTH_CLASS -> holder.getString(R.string.details_title_growth_class, holder.item.count)
                    ContentType.COMMENT_PLAYS -> holder.getString(R.string.details_title_story_comment, holder.item.count)
                    ContentType.COMMENT_STORIES -> holder.getString(R.string.details_title_play_comment, holder.item.count)
                    ContentType.COMMENT_LIKES -> holder.getString(R.string.details_title_comment_likes)
                    ContentType.RECENT_STORIES -> holder.getString(R.string.details_title_story_recent)
                    ContentType.POPULAR_STORIES -> holder.getString(R.string.details_title_story_popular, holder.item.count)
                    // SAVED_PLAYS uses the format that takes only the count when the item's text
                    // is empty, and otherwise the format that takes both text and count.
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

                // The icon goes at the start side, which swaps to the right in right-to-left
                // layouts.
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
            }
        }
    }
}

/**
 * Renders a ResourceItem as a clickable image. The title string becomes its content description,
 * so accessibility services announce the item by name.
 */
fun createResourceDelegate(onClicked: (ResourceItem) -> Unit): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<ResourceItem, DiffableItem, ImageBinding>(
        ImageBindingInflater,
        block = {
            binding.root.setOnClickListener {
                onClicked(item)
            }
            bind {
                binding.root.setImageResource(item.iconRes)
                binding.root.contentDescription = getString(item.titleRes)
            }
        }
    )

private object ImageBindingInflater : (LayoutInflater, ViewGroup) -> ImageBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ImageBinding =
        ImageBinding.inflate(inflater, parent, false)
}
