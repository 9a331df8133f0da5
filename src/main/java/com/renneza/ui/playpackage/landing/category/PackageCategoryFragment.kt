/*
 * Shows one category's packages in a grid, driven by a CategoryPresenter through the CategoryView
 * callbacks. The presenter pushes categories, packages, counts and paging state into the adapter.
 * The fragment sends user actions back to the presenter: filter taps, category taps, filter dialog
 * changes and scrolling near the end. After each package update it stores the filter item's
 * adapter position. Scrolling then checks that position to show or hide a footer copy of the
 * filter.
 */
package com.renneza.ui.playpackage.landing.category

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListContainerBinding
import com.renneza.R
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.rest.model.packages.PackageItem
import com.renneza.ui.GenericFragmentActivity
import app.packages.ui.PackageItemDelegate
import app.filter.Age
import app.filter.FilterItemAdapter
import app.filter.FilterListener
import app.filter.PackageFilterFragment
import app.filter.Price
import app.filter.Sort
import app.language.LoadMoreListener
import app.ui.ViewBindingProperty2

/**
 * Package list view displaying loaded items.
 */
class PackageCategoryFragment :
    HiltPackageCategoryFragment(R.layout.package_category_list), CategoryView {
    override lateinit var presenter: CategoryPresenter

    private val binding: ListContainerBinding by ViewBindingProperty2(this, ListContainerBinding::bind)

    /**
     * Wraps the footer view so it can show the current filter. It stays null until onViewCreated,
     * so updateSelection binds nothing before then.
     */
    private var backToTopHelper: FilterItemAdapter.FilterItemViewHolder? = null
    /**
     * Adapter position of the filter item, set in updateSelection. While it is null, onScrolled
     * leaves the footer visibility unchanged.
     */
    private var selectedIndex: Int? = null
    /**
     * Last paging state reported by the presenter. The load-more callback reads it before it asks
     * for another page.
     */
    private var hasMore = false

    /**
     * Lazy, so the presenter is only read when the adapter is first used. The first lambda handles
     * the filter item and the second a tapped category.
     */
    private val adapter: LandingAdapter by lazy {
        LandingAdapter({ presenter.openFilter() }) {
            presenter.openCategory(it)
        }
    }

    /**
     * Forwards changes made in the filter dialog to the presenter.
     */
    private val filterListener: FilterListener = object : FilterListener {
        override fun onAgeChanged(age: Age) {
            presenter.setAge(age)
        }

        override fun onPriceChanged(price: Price) {
            presenter.setPrice(price)
        }

        override fun onSortChanged(sort: Sort) {
            presenter.setSort(sort)
        }

        override fun onBestChanged(best: Boolean) {
            presenter.setBest(best)
        }

        override fun onCouponChanged(coupon: Boolean) {
            presenter.setCoupon(coupon)
        }

        override fun onCategorySelected(category: PackageCategory) {
            presenter.openCategory(category)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach the listener to the filter dialog once it is attached.
        childFragmentManager.addFragmentOnAttachListener { fm, fragment ->
            (fragment as? PackageFilterFragment)?.listener = filterListener
        }
    }

    /**
     * Looks up the index of the adapter's current filter item and binds that filter to the
     * back to top view.
     */
    private fun updateSelection() {
        val filter = adapter.filter
        // Null when the adapter has no items, which keeps the footer logic inactive. It is -1 when
        // the filter is not among the items, which makes every visible position count as below it.
        val index = adapter.items?.indexOf(filter)
        selectedIndex = index

        backToTopHelper?.bind(filter)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        presenter.onConfirm()
    }

    override fun openCategory(category: String, title: String) {
        GenericFragmentActivity.start(
            requireContext(),
            PackageCategoryFragment::class.java,
            bundleOf(
                "category" to category,
                "title" to title
            )
        )
    }

    override fun setHasMorePages(hasMorePages: Boolean) {
        hasMore = hasMorePages
    }

    override fun setFilterSelected(selected: Boolean) {
        adapter.setFilterSelected(selected)
    }

    override fun showCategories(categories: List<PackageCategory>) {
        adapter.setCategories(categories)
    }

    override fun showPackages(packages: List<PackageItem>) {
        adapter.setPackages(packages)
        updateSelection()
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            showContent()
        } else {
            hideContent()
        }
    }

    override fun showPackageCount(count: Int) {
        adapter.setPackageCount(count)
    }

    override fun showFilterDialog(
        age: Age,
        price: Price,
        sort: Sort,
        best: Boolean,
        coupon: Boolean
    ) {
        // Halts any running fling before the dialog opens over the list.
        binding.list.stopScroll()
        PackageFilterFragment.newInstance(age, price, sort, best, coupon)
            .show(childFragmentManager, "filter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the footer copy opens the filter, just like the in-list filter item.
        backToTopHelper = FilterItemAdapter.FilterItemViewHolder(binding.footer.root) {
            presenter.openFilter()
        }
        binding.footer.root.setBackgroundResource(R.color.hvt_pastel_teal_50)

        binding.list.adapter = adapter

        // Calculate the number of columns
        val spanCount = resources.getInteger(R.integer.list_spans)
        val lm = GridLayoutManager(requireContext(), spanCount)

        binding.list.apply {
            layoutManager = lm.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Header rows fill the whole row and packages take one column. For
                        // example, with 2 spans a header takes 2 and each package takes 1.
                        return if (this@PackageCategoryFragment.adapter.isHeaderAt(position)) {
                            spanCount
                        } else {
                            1
                        }
                    }
                }
            }
            // Add grid spacing between packages
            addItemDecoration(
                PackageItemDelegate.PackageItemSpacingDecoration(
                    context = requireContext(),
                    columnCount = spanCount,
                    itemsProvider = { this@PackageCategoryFragment.adapter.items ?: emptyList() })
            )
            // The threshold passed is three rows' worth of cells, for example 6 with 2 columns.
            // The hasMore check stops paging requests once the presenter reports no further pages.
            addOnScrollListener(LoadMoreListener(spanCount * 3) {
                if (hasMore) {
                    presenter.loadNextPage()
                }
            })
            // Wire together back to top scrolling.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val index = selectedIndex

                    if (index != null) {
                        // The footer shows only when the first visible position has reached the
                        // filter item's index and the list is not at its top. For example, with
                        // index 3 and first visible position 5 while scrolled down, it becomes
                        // VISIBLE. At the top, or with the first visible position at 2, it is
                        // GONE.
                        val below = lm.findFirstVisibleItemPosition() >= index
                        val topVisible = binding.list.canScrollVertically(-1)
                        binding.footer.root.setVisibility(
                            if (below && topVisible) View.VISIBLE else View.GONE
                        )
                    }
                }
            })
        }

        // A missing toolbar skips the back button and title setup.
        findToolbar()?.apply {
            setBackButton {
                navigateBack()
            }
            // Throws if the "title" argument is absent. openCategory always supplies it.
            setTitle(arguments?.getString("title")!!)
        }
    }

    companion object

}
