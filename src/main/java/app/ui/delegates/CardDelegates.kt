/*
 * Builds adapter delegates that turn feed items into view-bound rows: an image card, a single
 * product, and a package row that hosts its own nested list of products. Each factory pairs a
 * binding inflater with a type check, sets click handling once per view holder, and refreshes the
 * views in bind on every rebind. The package-row delegate reuses the product delegate inside its
 * nested adapter, so product rows load images through the same Glide RequestManager as the outer
 * list.
 */
package app.ui.delegates

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.feed.CardItem
import app.feed.DiffableItem
import app.feed.NativeAdPackageItem
import app.language.RennezaUtil
import app.route.ContentRoute
import app.ui.binding.AdProductItemBinding
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.RecyclerTextPairBinding
import app.ui.toPixels
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Card item delegate.
 */
fun createCardDelegate(glide: RequestManager): AdapterDelegate<List<DiffableItem>> {
    return adapterDelegateViewBinding<CardItem, DiffableItem, ImageTextItemBinding>(
        { inflater, parent ->
            ImageTextItemBinding.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is CardItem },
    ) {
        // The listener is set once per view holder, but the lambda reads item at click time, so it
        // opens the URL of whichever card is currently bound.
        itemView.setOnClickListener {
            RennezaUtil.openWebView(context, item.url)
        }

        bind {
            binding.subtitle.text = item.title
            // An empty title collapses the subtitle with GONE so it takes no space, while the icon
            // still gets the empty string as its content description.
            binding.subtitle.visibility = if (item.title.isNotEmpty()) View.VISIBLE else View.GONE
            binding.icon.contentDescription = item.title
            glide.load(item.imageUrl)
                .into(binding.icon)
        }
    }
}

/**
 * Product item delegate.
 */
fun createProductDelegate(glide: RequestManager): AdapterDelegate<List<NativeAdPackageItem.PackageItem2>> {
    // This delegate is typed over PackageItem2 lists rather than DiffableItem lists, so it can
    // only serve the nested adapter built in createListDelegate.
    return adapterDelegateViewBinding<NativeAdPackageItem.PackageItem2, NativeAdPackageItem.PackageItem2, AdProductItemBinding>(
        { inflater, parent ->
            AdProductItemBinding.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is NativeAdPackageItem.PackageItem2 },
    ) {
        binding.root.setOnClickListener {
            val route = ContentRoute(ContentRoute.ContentType.Package, item.id)
            RennezaUtil.openContent(context, route)
        }

        bind {
            binding.detailText.text = item.title
            binding.discount.visibility = if (item.discount.isNotEmpty()) View.VISIBLE else View.GONE
            binding.discount.text = item.discount
            binding.subtitleText.text = item.price
            // Only the top corners are rounded, by 3 dp converted to pixels for the current
            // display, with a margin of zero.
            glide.load(item.imageUrl)
                .transform(RoundedCornersTransformation(context.toPixels(dp = 3), 0, RoundedCornersTransformation.CornerType.TOP))
                .into(binding.icon)
        }
    }
}

/**
 * Product list item delegate; shows the products in a nested list.
 */
fun createListDelegate(glide: RequestManager): AdapterDelegate<List<DiffableItem>> {
    return adapterDelegateViewBinding<NativeAdPackageItem, DiffableItem, RecyclerTextPairBinding>(
        { inflater, parent ->
            RecyclerTextPairBinding.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is NativeAdPackageItem },
    ) {
        // Rows with the same id count as the same product and are moved or updated in place; a row
        // is rebound only when the old and new items are not equal.
        val diffUtil = object : DiffUtil.ItemCallback<NativeAdPackageItem.PackageItem2>() {
            override fun areItemsTheSame(
                oldItem: NativeAdPackageItem.PackageItem2,
                newItem: NativeAdPackageItem.PackageItem2
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: NativeAdPackageItem.PackageItem2,
                newItem: NativeAdPackageItem.PackageItem2
            ): Boolean {
                return oldItem == newItem
            }
        }
        val delegates = arrayOf(createProductDelegate(glide))
        // The nested adapter is created once per outer view holder and kept across binds, so a
        // recycled row diffs its new product list against the list it last showed.
        val listAdapter = AsyncListDifferDelegationAdapter(diffUtil, *delegates)
        binding.recyclerView.adapter = listAdapter

        bind {
            binding.subtitle.text = item.title
            binding.subtitle.visibility = if (item.title.isNotEmpty()) View.VISIBLE else View.GONE
            // AsyncListDiffer computes the diff off the main thread and then dispatches the
            // resulting updates to the nested RecyclerView.
            listAdapter.items = item.items
        }
    }
}
