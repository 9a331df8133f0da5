/*
 * Renders a section row holding a nested list of package categories, with a tooltip overlay that
 * is meant to be shown until dismissed. The outer delegate matches PackageCategoryItem, and each
 * section holder owns a PackageCategoryAdapter that diffs the category list and binds name and
 * image cells. A tap on a cell goes through the section holder, which dismisses the tooltip before
 * passing the category to the listener given to the delegate. Tooltip state lives in preferences
 * under the key package_category_tooltip, and once it is set, later binds no longer make the
 * overlay visible.
 */
package app.packages.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.app.App
import com.renneza.rest.model.packages.PackageCategory
import app.filter.PackageCategoryItem
import app.image.load
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.ui.inflateView

class PackageCategoryDelegate(private val categoryListener: (PackageCategory) -> Unit) : AbsListItemAdapterDelegate<PackageCategoryItem, Any, PackageCategoryDelegate.CategorySectionViewHolder>() {
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is PackageCategoryItem

    override fun onBindViewHolder(item: PackageCategoryItem, holder: CategorySectionViewHolder, payloads: List<Any>) {
        // The overlay is made visible only while the flag is unset, and a bind with the flag
        // already set leaves its visibility as it is.
        if (!App.prefFromContext().getBoolean("package_category_tooltip")) {
            holder.tooltipView.visibility = View.VISIBLE
            holder.tooltipView.setOnClickListener { holder.dismissTooltip() }
        }
        // submitList diffs against the inner adapter's previous list, so rebinding a section with
        // an equal list changes no cells.
        holder.adapter.submitList(item.category)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CategorySectionViewHolder {
        return CategorySectionViewHolder(parent.inflateView(R.layout.recommend_header), categoryListener)
    }

    class CategorySectionViewHolder(itemView: View, categoryListener: (PackageCategory) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val tooltipView: View = itemView.findViewById(R.id.tooltipOverlayView)

        /**
         * Every cell tap dismisses the tooltip before notifying the listener, so picking a
         * category also marks the tooltip as seen.
         */
        val adapter: PackageCategoryAdapter = PackageCategoryAdapter { category ->
            dismissTooltip()
            categoryListener(category)
        }

        init {
            recyclerView.adapter = adapter
        }

        fun dismissTooltip() {
            // The early return stops repeated taps from writing the preference again once the
            // overlay is gone.
            if (tooltipView.visibility != View.VISIBLE) return
            tooltipView.visibility = View.GONE
            App.prefFromContext().putBoolean("package_category_tooltip", true)
        }
    }

    class PackageCategoryAdapter(private val categoryListener: (PackageCategory) -> Unit) : ListAdapter<PackageCategory, CategoryViewHolder>(object: DiffUtil.ItemCallback<PackageCategory>() {
        /**
         * Identity and content both use plain equality, so a category with a changed field counts
         * as one removed item plus one new item rather than an updated cell.
         */
        override fun areItemsTheSame(oldItem: PackageCategory, newItem: PackageCategory): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: PackageCategory, newItem: PackageCategory): Boolean = oldItem == newItem
    }) {
        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = getItem(position) ?: return
            // The tag carries the bound category to the click listener set in onCreateViewHolder,
            // which reads it at tap time, so a recycled cell reports the category last bound to
            // it.
            holder.itemView.tag = category
            // The description reads as the filter string, a comma, then the category name.
            holder.itemView.contentDescription = "${holder.itemView.context.getString(R.string.filter)}, ${category.name}"
            holder.nameView.text = category.name
            // A null imageUrl shows the bundled category_ic_others drawable instead of loading a
            // remote image.
            if (category.imageUrl == null) {
                holder.imageView.setImageResource(R.drawable.category_ic_others)
            } else {
                holder.imageView.load(category.imageUrl)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val holder: CategoryViewHolder = CategoryViewHolder(parent.inflateView(R.layout.category_cell))

            // The listener is set once per holder, and the as? cast yields null for a view with no
            // category tag, in which case nothing is reported.
            holder.itemView.setOnClickListener {
                val category = it.tag as? PackageCategory
                category?.let { categoryListener(it) }
            }

            return holder
        }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.categoryNameTextView)
        val imageView: ImageView = itemView.findViewById(R.id.categoryImageView)
    }
}
