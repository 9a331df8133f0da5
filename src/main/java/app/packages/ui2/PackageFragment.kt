/*
 * Shows a scrolling grid of packages headed by banners, recommended packages, other content rows,
 * category chips and a filter title row. The presenter sends each section through a PackagesView
 * callback. Each callback stores the data in PackageAdapter and asks for a delayed, merged
 * rebuild. After the rebuild the fragment finds the filter row's index so it can mirror that row
 * in a footer and scroll back to it. Filter and category choices go back to the presenter through
 * one FilterListener, shared by the list row and the filter dialog. While the fragment is resumed
 * and the list is at the top, a timer pushes ticks into nextEvent, which is handed to the banner
 * delegate.
 */
package app.packages.ui2

import com.renneza.ui.BaseFragment
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerDelegate
import app.filter.Age
import app.filter.FilterCategories
import app.filter.FilterItemAdapter
import app.filter.FilterListener
import app.filter.FilterTitle
import app.filter.PackageFilterFragment
import app.filter.Price
import app.filter.Sort
import app.language.LoadMoreListener
import app.language.Schedulers
import app.language.TrackerHelper
import app.packages.ui.PackageItemDelegate
import app.ui.ViewBindingProperty2
import app.ui.animateScrollToTop
import app.ui.binding.ListContainerBinding
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import com.renneza.R
import com.renneza.rest.model.packages.Banners
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.RecommendedPackageJson
import com.renneza.ui.FallbackAdapterDelegate
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.Reloadable
import com.renneza.ui.playpackage.landing.category.PackageCategoryFragment
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.util.concurrent.TimeUnit

class PackageFragment : BaseFragment(), Reloadable, PackagesView {

    private var recyclerView: RecyclerView? = null
    private var adapter: PackageAdapter? = null
    override lateinit var presenter: PackagesPresenter

    /**
     * Set only by the presenter through setHasMorePages. It is the only gate on the load-more
     * callback registered in onViewCreated.
     */
    private var hasMorePages = false
    /**
     * Starts true, so the timer can emit before the user has scrolled at all.
     */
    private var atTop = true
    /**
     * Index of the adapter's FilterTitle in its items. After a refresh it can't be -1, because
     * refresh adds that same instance to the list it installs.
     */
    private var scrollPosition: Int? = null

    /**
     * Binds the footer view to the same FilterTitle as the list row, so both rows show the same
     * title and count.
     */
    private var filterController: FilterItemAdapter.FilterItemViewHolder? = null
    /**
     * Created in onCreate before the adapter, which hands it to BannerDelegate. It is completed in
     * onDestroy.
     */
    private lateinit var nextEvent: PublishProcessor<Boolean>
    private var subscription: Disposable? = null

    lateinit var schedulers: Schedulers
    lateinit var repository: PackageRepository

    /**
     * Lazy, so resources are first read in onCreate, when the fragment is attached, and the value
     * is then reused by the adapter, the layout manager, the spacing decoration and the load-more
     * threshold.
     */
    private val spanCountLazy = lazy {
        resources.getInteger(R.integer.packages_span_count)
    }

    private val spanCount: Int by spanCountLazy

    private val bindingDelegate = ViewBindingProperty2(this, ListContainerBinding::bind)
    private val binding by bindingDelegate

    /**
     * One instance serves the list's category row and every PackageFilterFragment attached as a
     * child. Each change goes straight to the presenter, which reports results back through the
     * show* callbacks.
     */
    private val filterListener = object : FilterListener {

        override fun onSortChanged(sort: Sort) {
            presenter.setSort(sort)
        }

        override fun onPriceChanged(price: Price) {
            presenter.setPrice(price)
        }

        override fun onAgeChanged(age: Age) = presenter.setAge(age)

        override fun onCouponChanged(coupon: Boolean) = presenter.setCoupon(coupon)

        override fun onBestChanged(best: Boolean) = presenter.setBest(best)

        override fun onCategorySelected(category: PackageCategory) = presenter.openCategory(category)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nextEvent = PublishProcessor.create()
        adapter = PackageAdapter(
            getString(R.string.package_category_all),
            filterListener,
            { presenter.openFilter() },
            nextEvent,
            spanCount
        )
        // Runs after each delayed rebuild, so scrollPosition and the footer binding follow the
        // list that is actually installed, not the one that was current when the data arrived.
        adapter?.onRefreshed = { updateScrollPosition() }

        // hand the filter listener to filter dialogs attached to this fragment
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is PackageFilterFragment) {
                fragment.listener = filterListener
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list_container, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Later presenter callbacks then do nothing, because every adapter call goes through ?.
        adapter = null

        nextEvent.onComplete()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with presenter.onConfirm at the end of onViewCreated, so the presenter is active
        // only while a view exists.
        presenter.onDismiss()
        recyclerView = null
    }

    /**
     * Every show* method follows the same pattern: store the data, then request a refresh. Several
     * calls in a row are merged into one rebuild.
     */
    override fun showBanners(items: List<Banners.Item>) {
        adapter?.setBanners(items)
        refreshList()
    }

    override fun showItems(contents: List<InstagramContent>) {
        adapter?.setInstagramContents(contents)
        refreshList()
    }

    override fun showCategories(packageCategoryList: List<PackageCategory>) {
        adapter?.setCategories(packageCategoryList)
        refreshList()
    }

    override fun showRecommended(packages: List<RecommendedPackageJson>) {
        adapter?.setRecommendedPackages(packages)
        refreshList()
    }

    override fun showPackages(packages: List<PackageItem>) {
        adapter?.setPackages(packages)
        refreshList()
    }

    override fun setFilterSelected(filterSelected: Boolean) {
        adapter?.setFilterSelected(filterSelected)
        refreshList()
        // The refresh is still pending at this point, so the scroll uses the filter row's index
        // from the last completed rebuild.
        scrollPosition?.let { recyclerView?.scrollToPosition(it) }
    }

    override fun showPackageCount(count: Int) {
        adapter?.setPackageCount(count)
        refreshList()
    }

    override fun setProgressVisible(visible: Boolean) = if (visible) showContent() else hideContent()

    override fun showFilterDialog(age: Age, price: Price, sort: Sort, best: Boolean, coupon: Boolean) {
        // Halts any fling before the dialog is shown.
        recyclerView?.stopScroll()
        PackageFilterFragment.newInstance(age, price, sort, best, coupon).show(childFragmentManager, "filter")
    }

    override fun openCategory(category: String, title: String) {
        GenericFragmentActivity.start(
            requireContext(),
            PackageCategoryFragment::class.java,
            bundleOf("category" to category, "title" to title)
        )
    }

    /**
     * Only stored here. The load-more listener reads it each time it fires.
     */
    override fun setHasMorePages(hasMorePages: Boolean) {
        this.hasMorePages = hasMorePages
    }

    override fun onResume() {
        super.onResume()
        TrackerHelper.trackEvent("packages")
        // every 5 seconds, emit to nextEvent while the list is scrolled to the top
        subscription = Observable.interval(5L, TimeUnit.SECONDS, schedulers.ioThread)
            .compose(bindToLifecycle())
            .map { true }
            .observeOn(schedulers.mainThread)
            .filter { atTop }
            .filter { ::nextEvent.isInitialized }
            .subscribe({ nextEvent.onNext(it) }, { })
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer started in onResume, so nothing emits while the fragment is not in that state.
        subscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.list)
        // Example with spanCount 2: each PackageItem takes one column, so packages sit two per
        // row. Every other row (banners, categories, filter title, placeholder) takes both
        // columns.
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i1: Int) = adapter?.getSpanSize(i1) ?: 1
        })
        // Clicking the footer copy opens the filter, just like the row inside the list.
        filterController = FilterItemAdapter.FilterItemViewHolder(binding.footer.root) { presenter.openFilter() }
        binding.footer.root.setBackgroundResource(R.color.colorPrimary)
        recyclerView?.let {
            it.setLayoutManager(layoutManager)
            it.setAdapter(adapter)
            // Given a lambda rather than a list, so the decoration always sees the adapter's
            // current items after each rebuild.
            it.addItemDecoration(PackageItemDelegate.PackageItemSpacingDecoration(requireContext(), spanCount) { adapter?.items ?: emptyList() })
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // True only once scrolling has stopped and layoutManager.findFirstVisibleItemPosition() is 0. The timer
                    // in onResume emits only while this holds.
                    atTop = newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() == 0
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            })
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The footer holds a copy of the filter row, bound to the same FilterTitle. It
                    // is visible while layoutManager.findFirstVisibleItemPosition() is at or past the filter row's index.
                    scrollPosition?.let { binding.footer.root.setVisibility(if (layoutManager.findFirstVisibleItemPosition() >= it) View.VISIBLE else View.GONE) }
                }
            })
            // The threshold scales with the grid. For a span count of 2 it is 6, which is three
            // rows of package items. More is requested only while hasMorePages is set.
            it.addOnScrollListener(LoadMoreListener(spanCount * 3) { if (hasMorePages) presenter.loadNextPage() })
        }
        // Called last, so the adapter, listeners and footer are ready before the presenter starts
        // sending data.
        presenter.onConfirm()
    }

    override fun reload() {
        // The isAdded check skips the scroll while the fragment is detached.
        if (isAdded) recyclerView?.animateScrollToTop()
    }

    private fun updateScrollPosition() {
        // Reads selectedFilter, which only refresh sets. A call made before the first rebuild
        // leaves scrollPosition and the footer unchanged.
        adapter?.let {
            val filterItem = it.selectedFilter
            if (filterItem != null) {
                // Stays null until a refresh has produced a filter title. While it is null, both
                // the footer toggle and the scroll in setFilterSelected do nothing.
                scrollPosition = it.items?.indexOf(filterItem)
                // The footer shows the same FilterTitle instance that is in the list.
                filterController?.bind(filterItem)
            }
        }
    }

    private fun refreshList() {
        adapter?.scheduleRefresh()
        // Runs right away, against the previous rebuild. onRefreshed repeats it once the delayed
        // rebuild has finished.
        updateScrollPosition()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // repository and schedulers are lateinit, so both must be set before the fragment is
        // attached or this line throws.
        PackageListPresenter(this, repository, schedulers)
    }

    /**
     * Flattens every section into one List<Any>. Banners, recommended packages and other content
     * are each added as a single list item, while packages are added one item each. Each delegate
     * picks its rows by the item's type.
     */
    class PackageAdapter(
        private val allText: String,
        filterListener: FilterListener,
        onClickFilter: () -> Unit,
        nextEvent: Flowable<*>,
        private val spanSize: Int
    ) : ListDelegationAdapter<List<Any>>() {

        /**
         * Stays null until setPackages is called. Until then refresh returns early, so nothing
         * shows even if other sections have arrived.
         */
        private var packages: List<PackageItem>? = null
        private var instagramContents: List<InstagramContent>? = null
        private var banners: List<Banners.Item>? = null
        private var categories: List<PackageCategory>? = null
        private var filterSelected = false
        private var packageCount = 0
        /**
         * True while a rebuild is posted, so later requests within the 150 ms window are absorbed
         * into it.
         */
        private var refreshPending = false
        var onRefreshed: (() -> Unit)? = null
        /**
         * The no-argument Handler uses the looper of the thread that builds the adapter. That is
         * onCreate's main thread, so refresh and the notify calls run there.
         */
        private val handler = Handler()
        private var recommendedPackages: List<RecommendedPackageJson>? = null

        init {
            delegatesManager
                .addDelegate(BannerDelegate(nextEvent) as AdapterDelegate<List<Any>>)
                .addDelegate(PackageCategoryDelegate { filterListener.onCategorySelected(it) } as AdapterDelegate<List<Any>>)
                .addDelegate(FilterItemAdapter(onClickFilter) as AdapterDelegate<List<Any>>)
                .addDelegate(PackageItemDelegate() as AdapterDelegate<List<Any>>)
                .addDelegate(PackageListDelegate() as AdapterDelegate<List<Any>>)
                .addDelegate(RecommendedPackagesDelegate() as AdapterDelegate<List<Any>>)
                .addDelegate(PlaceholderDelegate() as AdapterDelegate<List<Any>>)
                .setFallbackDelegate(FallbackAdapterDelegate<Any>())
            // Stable ids need getItemId below to return the same id for the same row across
            // rebuilds.
            setHasStableIds(true)
        }

        private fun refresh() {
            // Example: with no banners, recommended packages or other content, and 3 packages, the
            // new list is [FilterCategories, FilterTitle, p1, p2, p3], and the title sits at index
            // 1.
            val packages = packages ?: return

            val newList = mutableListOf<Any>()
            banners?.let { if (it.isNotEmpty()) newList.add(it) }
            recommendedPackages?.let {
                if (it.isNotEmpty()) newList.add(it)
            }
            instagramContents?.let { if (it.isNotEmpty()) newList.add(it) }
            // The category row and the filter title are always added, even with no categories or
            // packages. If packages is empty, a placeholder takes their place.
            newList.add(FilterCategories(categories ?: emptyList()))
            val filterTitle = FilterTitle(allText, packageCount, filterSelected)
            newList.add(filterTitle)
            selectedFilter = filterTitle
            if (packages.isEmpty()) {
                newList.add(PlaceholderDelegate.getPlaceholder())
            } else {
                newList.addAll(packages)
            }

            val oldList = items
            // The first rebuild installs the list with a full notify. Later rebuilds diff the old
            // list against the new one.
            if (oldList == null) {
                items = newList
                notifyDataSetChanged()
                return
            }

            val diffResult = DiffUtil.calculateDiff(PackageDiffCallback(oldList, newList))
            items = newList
            diffResult.dispatchUpdatesTo(this)
        }

        fun scheduleRefresh() {
            // updates arriving within 150 ms are merged into a single refresh
            if (!refreshPending) {
                refreshPending = true
                // The flag is cleared before refresh runs, so a request made during refresh or
                // onRefreshed schedules a new rebuild.
                handler.postDelayed({
                    refreshPending = false
                    refresh()
                    onRefreshed?.invoke()
                }, 150)
            }
        }

        fun getSpanSize(position: Int): Int {
            val items = this.items
            // With no items the size is treated as 0. Otherwise a non-package item spans the whole
            // row of spanSize columns.
            if (position > (items ?: emptyList()).size) {
                return 0
            }

            return if (items?.get(position) is PackageItem) 1 else spanSize
        }

        fun setBanners(banners: List<Banners.Item>) {
            this.banners = banners
        }

        fun setCategories(categories: List<PackageCategory>) {
            this.categories = categories
        }

        fun setFilterSelected(filterSelected: Boolean) {
            this.filterSelected = filterSelected
        }

        fun setInstagramContents(instagramContents: List<InstagramContent>) {
            this.instagramContents = instagramContents
        }

        fun setPackageCount(packageCount: Int) {
            this.packageCount = packageCount
        }

        fun setPackages(packages: List<PackageItem>) {
            this.packages = packages
        }

        fun setRecommendedPackages(recommendedPackages: List<RecommendedPackageJson>) {
            this.recommendedPackages = recommendedPackages
        }

        /**
         * Section rows get fixed negative ids. Banners and other content are matched by identity
         * with the stored list, so a new list passed to their setter keeps the same id.
         */
        override fun getItemId(position: Int): Long {
            val item = items?.get(position)
            return when {
                item === banners -> BANNERS
                item === instagramContents -> INSTAGRAM_CONTENTS
                item is FilterCategories -> CATEGORIES
                item is FilterTitle -> FILTER
                item is PackageItem -> item.id.toLong()
                else -> super.getItemId(position)
            }
        }

        /**
         * FilterCategories and FilterTitle count as the same item in both lists even when their
         * content changes, so they update in place. Every other item matches only itself by
         * identity. A new PackageItem object therefore counts as a new item, even when it equals
         * the old one.
         */
        internal class PackageDiffCallback(
            private val oldList: List<Any>,
            private val newList: List<Any>
        ) : DiffUtil.Callback() {

            private val filterTypes: List<Class<*>> =
                listOf(FilterCategories::class.java, FilterTitle::class.java)

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Relies on equals, so the row is redrawn when the item changes.
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return filterTypes.any { caster -> caster.isInstance(oldItem) && caster.isInstance(newItem) } || oldItem === newItem
            }
        }

        /**
         * The FilterTitle placed in the last rebuilt list. The fragment reads it to find the row's
         * index and to bind the footer.
         */
        var selectedFilter: FilterTitle? = null
            private set

        companion object {
            /**
             * These ids are returned only for the banner, other-content, category and filter-title
             * rows.
             */
            private const val BANNERS = -100L

            private const val INSTAGRAM_CONTENTS = -101L

            private const val CATEGORIES = -102L

            private const val FILTER = -103L
        }
    }
}
