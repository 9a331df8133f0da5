/*
 * Shows recommended packages as one outer row that holds a list of titled rows, each with its own
 * list of package cells. RecommendedPackagesDelegate claims an item that is a non-empty list of
 * RecommendedPackageJson and hands it to RecommendedPackagesAdapter, where each entry becomes a
 * row backed by its own PackageItemsAdapter. The inner lists of one RecommendedPackagesAdapter
 * share a RecycledViewPool, so package cells can move between rows. Tapping a package cell opens
 * its content route through RennezaUtil.
 */
package app.packages.ui2

import app.language.RennezaUtil
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.ui.binding.ConstraintItemBinding
import app.ui.binding.LinearRecyclerTextBinding
import com.renneza.R
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.RecommendedPackageJson
import app.route.ContentRoute
import app.ui.decoration.SpacingDecoration
import app.image.ImageRequestOptions
import app.image.load
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.containsOnlyInstancesOf
import app.ui.copyToList
import app.ui.inflateView
import app.ui.toPixels

class RecommendedPackagesDelegate : AbsListItemAdapterDelegate<List<RecommendedPackageJson>, Any, RecommendedPackagesDelegate.RecommendedPackagesViewHolder>() {
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // isNotEmpty is checked before the element scan, so an empty list never matches here. A
        // list holding any other element type fails the scan and is left to the other delegates.
        return item is List<*> && item.isNotEmpty() && item.containsOnlyInstancesOf(RecommendedPackageJson::class.java)
    }

    override fun onBindViewHolder(items: List<RecommendedPackageJson>, viewHolder: RecommendedPackagesViewHolder, payloads: List<Any>) {
        // ListDelegationAdapter does no diffing, so after the items are swapped, every row of the
        // inner list is rebound.
        viewHolder.adapter.items = items
        viewHolder.adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecommendedPackagesViewHolder {
        return RecommendedPackagesViewHolder(parent.inflateView(R.layout.recommended_packages_rl_placeholder))
    }

    class RecommendedPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root of the inflated layout must itself be a RecyclerView, since any other root
         * makes this cast throw ClassCastException when the holder is created.
         */
        private val recyclerView = itemView as RecyclerView
        val adapter: RecommendedPackagesAdapter = RecommendedPackagesAdapter()

        init {
            // Attach snapping to the horizontal list
            LinearSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.adapter = adapter
        }
    }

    class RecommendedPackagesAdapter : ListDelegationAdapter<List<RecommendedPackageJson>>() {
        /**
         * There is one pool per adapter, given to every row's inner list below, so views scrolled
         * out of one row can be reused in another.
         */
        private val recycledViewPool = RecyclerView.RecycledViewPool()
        init {
            // Delegate arguments: binding inflater, view type check, holder setup, layout inflater.
            // Inside the setup block binding is the binding, item the bound item and bind registers the bind block.
            delegatesManager.addDelegate(adapterDelegateViewBinding<RecommendedPackageJson, RecommendedPackageJson, LinearRecyclerTextBinding>(
                { layoutInflater, parent -> LinearRecyclerTextBinding.inflate(layoutInflater, parent, false) },
                { item, _, _ -> item is RecommendedPackageJson },
                block = {
                    binding.list.setRecycledViewPool(recycledViewPool)

                    // This runs outside the bind block, so the decoration is added once per list and
                    // does not pile up on each rebind.
                    binding.list.addItemDecoration(SpacingDecoration(Color.parseColor("#d5d5d5"), binding.list.context.toPixels(dp = 1), binding.list.context.toPixels(dp = 8), false))

                    val recyclerAdapter = PackageItemsAdapter()
                    binding.list.adapter = recyclerAdapter

                    bind {
                        binding.footerText.text = item.title
                        // A null packages list yields an empty row, and null entries are dropped,
                        // so [a, null, b] binds two cells.
                        recyclerAdapter.items = item.packages.orEmpty().filterNotNull()
                        recyclerAdapter.notifyDataSetChanged()
                    }
                },
                layoutInflater = { parent -> LayoutInflater.from(parent.context) }
            ))
        }
    }

    /**
     * Each cell is filled entirely inside bind, so a cell taken from the shared pool shows only
     * the item currently bound to it.
     */
    class PackageItemsAdapter : ListDelegationAdapter<List<PackageItem>>() {
        init {
            delegatesManager.addDelegate(adapterDelegateViewBinding<PackageItem, PackageItem, ConstraintItemBinding>(
                { layoutInflater, parent -> ConstraintItemBinding.inflate(layoutInflater, parent, false) },
                { item, _, _ -> item is PackageItem },
                block = {
                    bind {
                        binding.packageImage.load(item.image_url, options = ImageRequestOptions.Thumbnail)
                        binding.valueText.text = item.title
                        binding.titleText.text = item.display_discount_rate
                        binding.detailText.text = item.sales_price
                        // The listener is replaced on every bind, and the package id is read from
                        // item at click time.
                        binding.root.setOnClickListener {
                            RennezaUtil.openContent(it.context, ContentRoute(ContentRoute.ContentType.Package, item.id))
                        }
                    }
                },
                layoutInflater = { parent -> LayoutInflater.from(parent.context) }
            ))
        }
    }
}
