/*
 * Shows a category landing screen as one vertical list: a row with a horizontal list of
 * categories, then a filter header, then package rows. The setters each update one piece of held
 * state and then call rebuild, which rebuilds the whole item list and hands it to the async
 * differ. The diff callback treats the categories row and the filter header as single fixed items,
 * so that changes to them show up as in-place updates. The nested CategoryAdapter fills the
 * horizontal row and reports clicks through the callback it is given.
 */
package com.renneza.ui.playpackage.landing.category

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.rest.model.packages.PackageItem
import app.ui.decoration.DividerDecoration
import app.filter.FilterItemAdapter
import app.filter.FilterTitle
import app.packages.ui.PackageItemDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import app.ui.toPixels

/**
 * clickFilter goes to the filter header delegate, and clickCategory goes to every CategoryAdapter
 * created for the categories row.
 */
class LandingAdapter(
    clickFilter: () -> Unit,
    clickCategory: (PackageCategory) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Items of different types, or of types not listed here, never count as equal, so a mixed pair
     * is always rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PackageItem && newItem is PackageItem -> {
                oldItem == newItem
            }
            oldItem is FilterTitle && newItem is FilterTitle -> {
                oldItem == newItem
            }
            oldItem is CategoryList && newItem is CategoryList -> {
                oldItem == newItem
            }
            else -> {
                false
            }
        }
    }

    /**
     * Packages match by id, while any two filter headers or any two category rows count as the
     * same item, so a changed count or list animates as an update rather than a remove plus an
     * insert.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PackageItem && newItem is PackageItem -> {
                oldItem.id == newItem.id
            }
            oldItem is FilterTitle && newItem is FilterTitle -> {
                return true
            }
            oldItem is CategoryList && newItem is CategoryList -> {
                return true
            }
            else -> {
                false
            }
        }
    }

    /**
     * A non-null value for package pairs makes the differ send a partial change with that payload;
     * the other item types get null and a full rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return when {
            oldItem is PackageItem && newItem is PackageItem -> {
                "payload"
            }
            else -> null
        }
    }
}) {
    // The whole category list is wrapped as one item so it takes up exactly one row of the outer
    // list.
    private var categories = CategoryList(emptyList())
    private val packages = mutableListOf<PackageItem>()
    // Starts with an empty title, a count of 0 and no selection until the setters below replace
    // it.
    var filter = FilterTitle("", 0, false)
        private set

    init {
        delegatesManager
            .addDelegate(PackageItemDelegate())
            .addDelegate(FilterItemAdapter(clickFilter))
            .addDelegate(
                // Row holding the horizontal list of categories
                adapterDelegate<CategoryList, Any>(
                    2131558707,
                    { item, _, _ -> item is CategoryList },
                    block = {
                        val recyclerView = findViewById<View>(2131361960) as RecyclerView
                        val categoryListAdapter = CategoryAdapter(clickCategory)
                        val itemDecoration = DividerDecoration(
                            Color.parseColor("#20707070"),
                            itemView.context.toPixels(dp = 0.5)
                        )
                        // The decoration and inner adapter are set up where the row is created,
                        // outside the bind block.
                        recyclerView.apply {
                            addItemDecoration(itemDecoration)
                            adapter = categoryListAdapter
                        }
                        bind {
                            // Each bind passes the new list to the inner adapter's own differ,
                            // which compares it against the list it showed before.
                            categoryListAdapter.items = item.categories
                        }
                    },
                    layoutInflater = { parent, layoutRes ->
                        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                    }
                ))
    }

    // Categories row (only when there are any), then the filter header, then the packages
    private fun rebuild() {
        // For example, 3 categories and 5 packages give 7 items with the header at position 1;
        // with no categories they give 6 items with the header at position 0.
        val items = mutableListOf<Any>()
        if (categories.categories.isNotEmpty()) {
            items.add(categories)
        }
        items.add(filter)
        items.addAll(packages)
        // A new list is built on every call because the async differ skips a submission that is
        // the same list instance it already holds.
        this.items = items
    }

    fun setCategories(categories: List<PackageCategory>) {
        this.categories = this.categories.copy(categories = categories)
        rebuild()
    }

    fun setFilterSelected(selected: Boolean) {
        // Replacing the header with a changed copy makes it unequal to the old one, so the differ
        // rebinds the header row.
        filter = filter.copy(filterSelected = selected)
        rebuild()
    }

    fun setPackageCount(count: Int) {
        filter = filter.copy(packageCount = count)
        rebuild()
    }

    fun setPackages(packages: List<PackageItem>) {
        // Copying into the adapter's own list means later changes to the caller's list do not
        // reach the rows.
        this.packages.clear()
        this.packages.addAll(packages)
        rebuild()
    }

    fun isHeaderAt(position: Int): Boolean {
        // Positions refer to the list the differ currently shows, which can lag behind a rebuild
        // that has not finished diffing.
        val item = items[position]
        return item !is PackageItem
    }

    class CategoryAdapter(
        private val categoryClickListener: (PackageCategory) -> Unit
    ) :
        AsyncListDifferDelegationAdapter<PackageCategory>(object :
            DiffUtil.ItemCallback<PackageCategory>() {
            override fun areContentsTheSame(
                oldItem: PackageCategory,
                newItem: PackageCategory
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: PackageCategory,
                newItem: PackageCategory
            ): Boolean {
                // A category is identified by its category field alone, so a new name for the same
                // category rebinds the existing row.
                return oldItem.category == newItem.category
            }
        }) {
        init {
            delegatesManager.addDelegate(
                // Single category entry
                adapterDelegate<PackageCategory, PackageCategory>(
                    2131558573,
                    { item, _, _ -> item is PackageCategory },
                    block = {
                        val categoryView = findViewById<View>(2131361961) as TextView
                        bind {
                            categoryView.text = item.name
                            // The listener is set again on each bind, so a recycled view reports
                            // the category it currently shows.
                            categoryView.setOnClickListener {
                                categoryClickListener(item)
                            }
                        }
                    },
                    layoutInflater = { parent, layoutRes ->
                        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                    }
                ))
        }
    }
}
