/*
 * Creates the list-adapter delegate that shows ContentItem entries of type GROWTH_CLASS as
 * view-bound cards and opens the matching content when a card is tapped.
 * adapterDelegateViewBinding receives the card inflater, the predicate, a LayoutInflater taken
 * from the parent's context, and a binder object. The binder runs once per view holder: it
 * installs the click listener and registers GrowthItemBinder. GrowthItemBinder then fills the
 * image, texts and divider on every bind from the holder's current item. Every holder this
 * delegate creates shares the same Glide RequestManager.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.ContentItem
import app.feed.ContentType
import app.feed.DiffableItem
import app.language.RennezaUtil
import app.route.ContentRoute
import app.ui.binding.ConstraintCardBinding2
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object GrowthDelegates {

    fun createGrowthDelegate(
        glide: RequestManager
    ): AdapterDelegate<List<DiffableItem>> = adapterDelegateViewBinding<ContentItem, DiffableItem, ConstraintCardBinding2>(
        GrowthItemInflater,
        GrowthClassPredicate,
        ParentInflater,
        GrowthDelegateBinder(glide)
    )

    private object GrowthClassPredicate
        : (DiffableItem, List<DiffableItem>, Int) -> Boolean {
        override fun invoke(item: DiffableItem, items: List<DiffableItem>, pos: Int): Boolean {
            // Both checks are needed, because a ContentItem of any other contentType must not be
            // handled by this delegate.
            return item is ContentItem && item.contentType == ContentType.GROWTH_CLASS
        }
    }

    private object ParentInflater
        : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    private object GrowthItemInflater
        : (LayoutInflater, ViewGroup) -> ConstraintCardBinding2 {
        // Inflates without attaching; the adapter attaches the card's root itself.
        override fun invoke(inf: LayoutInflater, root: ViewGroup) = ConstraintCardBinding2.inflate(inf, root, false)
    }

    private class GrowthDelegateBinder(private val glide: RequestManager)
        : (AdapterDelegateViewBindingViewHolder<ContentItem, ConstraintCardBinding2>) -> Unit {

        override fun invoke(adapter: AdapterDelegateViewBindingViewHolder<ContentItem, ConstraintCardBinding2>) {
            // Set once per holder. The listener reads adapter.item only when tapped, so after
            // recycling it opens the item bound at that moment rather than the one bound when the
            // holder was made.
            adapter.itemView.setOnClickListener { v -> onGrowthClick(adapter, v) }
            adapter.bind(GrowthItemBinder(adapter, glide))
        }

        private fun onGrowthClick(adapter: AdapterDelegateViewBindingViewHolder<ContentItem, ConstraintCardBinding2>, v: View) {
            // Builds the route from the GrowthClass type and the current item's contentId, and
            // passes the tapped view's context to RennezaUtil.
            RennezaUtil.openContent(v.context, ContentRoute(ContentRoute.Type.GrowthClass, adapter.item.contentId))
        }
    }

    private class GrowthItemBinder(
        private val adapter: AdapterDelegateViewBindingViewHolder<ContentItem, ConstraintCardBinding2>,
        private val glide: RequestManager
    ) : (List<Any>) -> Unit {
        override fun invoke(payloads: List<Any>) {
            with(adapter.item) {
                // Each branch sets visibility because holders are reused: a card that hid its
                // image for an empty URL must show it again when it is rebound to an item that has
                // one.
                if (this.imageUrl.isNotEmpty()) {
                    adapter.binding.image.visibility = View.VISIBLE
                    glide.load(imageUrl).into(adapter.binding.image)
                } else {
                    adapter.binding.image.visibility = View.GONE
                }

                // The item's title is written to subtitleText and its text to titleText.
                adapter.binding.subtitleText.text = title
                adapter.binding.titleText.text = text
                // Divider visibility follows the item's bottomDivider flag on every bind, for the
                // same recycling reason as the image.
                adapter.binding.bottomDivider.visibility = if (this.bottomDivider) View.VISIBLE else View.GONE
            }
        }
    }
}

fun createGrowthDelegate(glide: RequestManager) = GrowthDelegates.createGrowthDelegate(glide)
