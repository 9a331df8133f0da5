package app.packages.ui2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r_2
import app.ui.binding.ConstraintItemBinding
import app.ui.binding.LinearRecyclerTextBinding
import com.renneza.R
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.RecommendedPackageJson
import content.ContentRoute
import decoration.SpacingDecoration
import image.ImageRequestOptions
import image.load
import navigation.ContentNavigator
import q6.c_2
import q6.g_2
import r6.d_2
import ui.containsOnlyInstancesOf
import ui.copyToList
import ui.inflateView
import ui.toPixels

class RecommendedPackagesDelegate : c_2<List<RecommendedPackageJson>, Any, RecommendedPackagesDelegate.RecommendedPackagesViewHolder>() {
    override fun h(item: Any, items: List<Any>, position: Int): Boolean {
        // An empty list never matches, even though it holds no wrong element types.
        return item is List<*> && item.isNotEmpty() && item.containsOnlyInstancesOf(RecommendedPackageJson::class.java)
    }

    override fun j(items: List<RecommendedPackageJson>, viewHolder: RecommendedPackagesViewHolder, payloads: List<Any>) {
        viewHolder.adapter.E(items)
        // Every row is refreshed after the new list is passed on; no diffing happens here.
        viewHolder.adapter.notifyDataSetChanged()
    }

    override fun c(parent: ViewGroup): RecommendedPackagesViewHolder {
        return RecommendedPackagesViewHolder(parent.inflateView(R.layout.recommended_packages_rl_placeholder))
    }

    class RecommendedPackagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout's root must itself be a RecyclerView, or this cast throws
         * ClassCastException.
         */
        private val recyclerView = itemView as RecyclerView
        val adapter: RecommendedPackagesAdapter = RecommendedPackagesAdapter()

        init {
            // Attach snapping to the horizontal list
            r_2().b(recyclerView)
            recyclerView.adapter = adapter
        }
    }

    class RecommendedPackagesAdapter : g_2<List<RecommendedPackageJson>>() {
        /**
         * One pool is shared by every inner package list, so rows scrolled out of one list can be
         * reused by another.
         */
        private val recycledViewPool = RecyclerView.RecycledViewPool()
        init {
            // Delegate arguments: binding inflater, view type check, holder setup, layout inflater.
            // Inside the setup block P() is the binding, S() the bound item and O registers the bind block.
            d_4.b(d_2<RecommendedPackageJson, Any, LinearRecyclerTextBinding>(
                { layoutInflater, parent -> LinearRecyclerTextBinding.inflate(layoutInflater, parent, false) },
                { item, _, _ -> item is RecommendedPackageJson },
                {
                    P().list.setRecycledViewPool(recycledViewPool)

                    // This runs outside the O block, so the decoration is added once per list and
                    // does not pile up on each rebind.
                    P().list.addItemDecoration(SpacingDecoration(Color.parseColor("#d5d5d5"), P().list.context.toPixels(dp = 1), P().list.context.toPixels(dp = 8), false))

                    // Each inner list gets its own adapter, which the bind block below captures
                    // and refills.
                    val recyclerAdapter = PackageItemsAdapter()
                    P().list.adapter = recyclerAdapter

                    O {
                        P().footerText.text = S().title
                        recyclerAdapter.E(S().packages.copyToList<PackageItem>())
                        recyclerAdapter.notifyDataSetChanged()
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
            ))
        }
    }

    class PackageItemsAdapter : g_2<List<PackageItem>>() {
        init {
            d_4.b(d_2<PackageItem, Any, ConstraintItemBinding>(
                { layoutInflater, parent -> ConstraintItemBinding.inflate(layoutInflater, parent, false) },
                { item, _, _ -> item is PackageItem },
                {
                    O {
                        P().packageImage.load(S().image_url, options = ImageRequestOptions.Thumbnail)
                        P().valueText.text = S().title
                        P().titleText.text = S().display_discount_rate
                        P().detailText.text = S().sales_price
                        // The listener is replaced on every bind, and the package id is read from
                        // S() at click time.
                        P().root.setOnClickListener {
                            ContentNavigator.openContent(it.context, ContentRoute(ContentRoute.ContentType.Package, S().id))
                        }
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
            ))
        }
    }
}
