/*
 * Builds three adapter delegates for one list of DiffableItem. Each delegate claims a position
 * only when the item there has its own concrete type: FeedContentItem, LoadingItem or EmptyItem.
 * For each delegate the library uses the inflater provider to get a LayoutInflater from the
 * parent, the binding inflater to create the view binding, and then runs the setup block once for
 * each new view holder.
 */
package app.ui.delegates

import android.view.View
import app.feed.DiffableItem
import app.feed.EmptyItem
import app.feed.FeedContentItem
import app.feed.LoadingItem
import app.language.RennezaUtil
import app.ui.binding.BarrierFrameBinding
import app.ui.binding.SingleTextLinearBinding
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Image views are loaded through the supplied Glide RequestManager, so image requests follow that
 * manager's lifecycle.
 */
fun createImageDelegate(glide: RequestManager): AdapterDelegate<List<DiffableItem>> =
  adapterDelegateViewBinding<FeedContentItem, DiffableItem, BarrierFrameBinding>(
    BarrierFrameBindingInflater,
    { item, _, _ -> item is FeedContentItem },
    ItemInflaterProvider,
    fun AdapterDelegateViewBindingViewHolder<FeedContentItem, BarrierFrameBinding>.() {
      // Set once per holder, but item is read at click time, so a recycled holder opens the link
      // of the item it currently shows.
      itemView.setOnClickListener { _ ->
        RennezaUtil.openWebView(context, item.link)
      }
      // Runs on every bind; each branch sets visibility explicitly because a recycled holder may
      // still hold the state left by a previous item.
      bind { _ ->
        if (!item.imageUrl.isBlank()) {
          binding.imageView.visibility = View.VISIBLE
          glide.load(item.imageUrl).into(binding.imageView)
        } else {
          binding.imageView.visibility = View.GONE
        }
        binding.firstText.text = item.category
        binding.fourthText.text = item.title
        // Text is assigned even when blank; only its visibility depends on the content.
        binding.secondText.visibility = if (!item.content.isBlank()) View.VISIBLE else View.GONE
        binding.secondText.text = item.content
        binding.thirdText.text = item.date
      }
    }
  )

/**
 * Only a LoadingItem maps to this delegate, which uses the header inflater and header binder.
 */
fun createHeaderDelegate(): AdapterDelegate<List<DiffableItem>> =
  adapterDelegateViewBinding<LoadingItem, DiffableItem, SingleTextLinearBinding>(
    HeaderBindingInflater,
    { item, _, _ -> item is LoadingItem },
    HeaderInflaterProvider,
    HeaderBinder
  )

/**
 * Only an EmptyItem maps to this delegate, which reuses the single-text layout with the footer
 * binder.
 */
fun createFooterDelegate(): AdapterDelegate<List<DiffableItem>> =
  adapterDelegateViewBinding<EmptyItem, DiffableItem, SingleTextLinearBinding>(
    FooterBindingInflater,
    { item, _, _ -> item is EmptyItem },
    ContentInflaterProvider,
    FooterBinder
  )
