/*
 * Builds a list adapter delegate that shows a list of banners as a horizontally paging carousel
 * with a dot indicator and a timed automatic advance. The outer delegate inflates a
 * pager-with-dots layout for each BannerItemList and installs an inner list adapter, whose
 * delegate renders each BannerItem as an image card sized by its aspect ratio and loaded with
 * Glide. On bind, the banners are wrapped in ReadOnlyCyclicList and the pager jumps to modulusBase
 * plus the stored position. Pager positions are reduced by the item count before they reach
 * onItemScrolled and the indicator. A single Runnable advances one page; it is rescheduled after
 * every page selection, on resume and on bind, and cancelled while the pager moves or the
 * lifecycle pauses.
 */
package app.ui.delegates

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ImageCardBinding
import app.ui.binding.PagerWithDotsBinding
import app.feed.BannerItem
import app.feed.BannerItemList
import app.feed.DiffableItem
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlin.jvm.internal.Ref

/**
 * Delay in milliseconds between automatic page advances, converted to Long where it is posted.
 */
private const val pageChangeMilis: Int = 4000

/**
 * Creates the inner pager adapter; each card forwards a click to onItemClicked with the item bound
 * at click time.
 */
private fun buildItemAdapter(
    onItemClicked: (BannerItem) -> Unit,
    glide: RequestManager
) =
    ListDelegationAdapter<List<BannerItem>>(
        adapterDelegateViewBinding<BannerItem, BannerItem, ImageCardBinding>(
            ItemBindingInflater,
            { item, _, _ -> item is BannerItem },
            ItemLayoutInflater
        ) {
                // The block runs when a view holder is created, so the click listener is set once
                // and reads holder.item only when a click happens.
                val holder = this

                fun onItemClick(
                    onItemClicked: (BannerItem) -> Unit,
                    holder: AdapterDelegateBinding<BannerItem, ImageCardBinding>,
                    view: View
                ) {
                    onItemClicked(holder.item)
                }

                fun bindItemViewHolder(holder: AdapterDelegateBinding<BannerItem, ImageCardBinding>) {
                    holder.binding.root.setOnClickListener { view ->
                        onItemClick(onItemClicked, holder, view)
                    }
                    // Runs on every bind: the dimension ratio is rewritten before the image loads,
                    // so the card's height follows the new item, e.g. 1200 by 400 gives
                    // "1200:400".
                    holder.bind {
                        ConstraintSet().apply {
                            clone(holder.binding.root)
                            setDimensionRatio(holder.binding.image.id, formatAspectRatio(holder.item))
                            applyTo(holder.binding.root)
                        }
                        glide
                            .load(holder.item.imageUrl)
                            .into(holder.binding.image)
                    }
                }

                bindItemViewHolder(holder)
        }
    )

/**
 * Returns "W:H" only when both dimensions are positive; a zero or negative value falls back to the
 * fixed string.
 */
private fun formatAspectRatio(item: BannerItem) =
    if (item.imageWidth > 0 && item.imageHeight > 0)
        "${item.imageWidth}:${item.imageHeight}"
    else
        "3.2"

fun createBannerDelegate(
    lifecycleOwner: LifecycleOwner,
    onItemScrolled: (Int) -> Unit,
    onItemClicked: (BannerItem) -> Unit,
    glide: RequestManager
): AdapterDelegate<List<DiffableItem>> = adapterDelegateViewBinding<BannerItemList, DiffableItem, PagerWithDotsBinding>(
    viewBinding = BannerBindingInflater,
    on = { item, _, _ -> item is BannerItemList },
    layoutInflater = BannerLayoutInflater,
    block = {
        fun bindBannerViewHolder(
            holder: AdapterDelegateBinding<BannerItemList, PagerWithDotsBinding>
        ) {
            // Each outer view holder gets its own inner adapter, which tick and bind share through
            // the closure.
            val adapter = buildItemAdapter(
                onItemClicked = onItemClicked,
                glide = glide
            )
            holder.binding.pager.setAdapter(adapter)

            // Flag captured by the callbacks; bind sets it to true and scheduleAutoScroll checks
            // it before posting a tick.
            val isVisible = Ref.BooleanRef()

            fun cancelAutoScroll(
                holder: AdapterDelegateBinding<BannerItemList, PagerWithDotsBinding>,
                runnable: Runnable
            ) {
                holder.itemView.removeCallbacks(runnable)
            }

            // Removing first keeps at most one tick queued on the view, so repeated calls from
            // bind, resume and page selection do not stack up.
            fun scheduleAutoScroll(
                holder: AdapterDelegateBinding<BannerItemList, PagerWithDotsBinding>,
                runnable: Runnable,
                isVisible: Ref.BooleanRef
            ) {
                with(holder.itemView) {
                    removeCallbacks(runnable)
                    if (isVisible.element) postDelayed(runnable, pageChangeMilis.toLong())
                }
            }

            // Moves one page forward with animation; the resulting onPageSelected schedules tick
            // again, which makes the repeating cycle. Nothing happens while the inner adapter has
            // no items.
            fun advanceToNextPage(
                adapter: ListDelegationAdapter<List<BannerItem>>,
                holder: AdapterDelegateBinding<BannerItemList, PagerWithDotsBinding>
            ) {
                if (adapter.items?.isNotEmpty() == true) {
                    holder.binding.pager.setCurrentItem(
                        holder.binding.pager.currentItem + 1,
                        true
                    )
                }
            }

            val tick = Runnable {
                advanceToNextPage(adapter, holder)
            }

            // Maps a pager position onto the index of the underlying banner item
            fun wrapPosition(position: Int, holder: AdapterDelegateBinding<BannerItemList, PagerWithDotsBinding>): Int {
                // Kotlin % keeps the sign of the dividend, so a negative result is shifted up:
                // with 3 items, 7 gives 1 and -1 gives 2.
                val wrapped = position % holder.item.items.size
                return if (wrapped < 0) wrapped + holder.item.items.size else wrapped
            }

            holder.binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Stop auto-scrolling while the pager is not idle
                    if (state != 0) {
                        cancelAutoScroll(holder, tick)
                    }
                }

                // Reports the selection reduced by the item count, skipped for an empty list to
                // avoid dividing by zero, then schedules the next tick.
                override fun onPageSelected(position: Int) {
                    if (holder.item.items.isNotEmpty()) {
                        // E.g. pager position 10 with 4 banners reports 2.
                        val actualPosition = position % holder.item.items.size
                        onItemScrolled(actualPosition)
                    }
                    scheduleAutoScroll(holder, tick, isVisible = isVisible)
                }
            })
            // Forwards pager events to the dot indicator with positions wrapped into 0 until the
            // item count, matching the count the indicator gets in bind.
            holder.binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    holder.binding.indicator.pageChangeCallback.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    holder.binding.indicator.pageChangeCallback.onPageScrolled(
                        wrapPosition(position, holder),
                        positionOffset, positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    holder.binding.indicator.pageChangeCallback.onPageSelected(
                        wrapPosition(position, holder)
                    )
                }
            })
            // Resume restarts the ticks and pause cancels them, so the carousel does not advance
            // while the owner is paused.
            val lifecycleObserver = object : LifecycleEventObserver {

                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) scheduleAutoScroll(holder, tick, isVisible = isVisible)
                    else if (event == Lifecycle.Event.ON_PAUSE) cancelAutoScroll(holder, tick)
                }
            }
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            // The observer is only kept while the banner view is attached to a window.
            holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                }
            })
            // Order on bind: the flag is set and a tick is scheduled, then the list is replaced
            // and the pager is positioned, then the adapter is refreshed and the indicator gets
            // the real banner count.
            holder.bind {
                isVisible.element = true
                scheduleAutoScroll(holder, tick, isVisible = isVisible)
                val itemsList = ReadOnlyCyclicList(holder.item.items)
                adapter.items = itemsList
                // Jumps without animation to modulusBase plus the position stored on the item.
                holder.binding.pager.setCurrentItem(
                    itemsList.modulusBase + holder.item.position,
                    false
                )
                // Refreshes the whole inner list, because the item list was replaced outright.
                adapter.notifyDataSetChanged()
                holder.binding.indicator.setCount(holder.item.items.size)
            }
        }
        bindBannerViewHolder(this)
    }
)
