/*
 * Builds the list from three independent requests: banners, categories for the header, and paged
 * classes. Each response is stored in its own field and then calls showItems, which rebuilds the
 * whole list from every field, so the responses may arrive in any order. A filter change runs
 * loadGrowthClasses, which replaces the classes with a new first page. Scrolling runs
 * loadNextGrowthClasses, which follows the next link that readPage saved and appends that page.
 */
package app.charge.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.banner.BannerDelegate
import app.language.LoadMoreListener
import app.language.RennezaUtil
import app.language.Schedulers
import app.rx.EventSubject
import app.rx.applySchedulers
import app.rx.bindToLifecycle
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.renneza.R
import app.ui.binding.ItemGrowthBinding
import app.ui.binding.TabHeaderBinding
import com.renneza.rest.model.growth_class.GrowthClassListJson
import com.renneza.rest.model.growth_class.GrowthSubclassJson
import com.renneza.rest.model.packages.Banners
import com.renneza.ui.BaseFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.Response
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The growth-class landing tab of MainFragment: banners, the user header (coins, filters, category
 * tabs), then the classes of the chosen age, sort and category, loaded page by page.
 */
class RelatedPackagesHeader : BaseFragment(R.layout.fragment_list) {
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var schedulers: Schedulers

    /**
     * Carries the interval's ticks to BannerDelegate; the Flowable uses
     * BackpressureStrategy.LATEST, so a slow consumer sees only the newest tick.
     */
    private val nextEvent = EventSubject<Any?>()
    /**
     * Built once per fragment, so the chosen age, sort and category outlive the view and are used
     * again when it is recreated.
     */
    private val filters = RelatedPackagesAdapters { loadGrowthClasses() }
    private lateinit var adapter: ListDelegationAdapter<List<Any>>

    private var banners: List<Banners.Item> = emptyList()
    private var header: UserHeaderItem? = null
    private var growthClasses: List<GrowthSubclassJson> = emptyList()
    /**
     * Set by readPage from the response headers; null or blank means there is no further page to
     * fetch.
     */
    private var nextPage: String? = null
    /**
     * Stops a second next-page request while one is in flight; it is cleared in doFinally, which
     * RxJava runs on success, error or dispose.
     */
    private var loadingNext = false
    private var firstPageRequest: Disposable? = null
    private var nextPageRequest: Disposable? = null

    override fun getScreenName(): String = "growth_class_landing"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ListDelegationAdapter(
            BannerDelegate(nextEvent.observe().toFlowable(BackpressureStrategy.LATEST)) as AdapterDelegate<List<Any>>,
            adapterDelegateViewBinding<UserHeaderItem, Any, TabHeaderBinding>(UserHeaderBindingFactory, UserHeaderItemPredicate, LayoutInflaterFactory) {
                // The header binder gets the same filters object, so its dialogs and tabs change
                // the values that loadGrowthClasses reads.
                bind(UserHeaderBinder(this, filters))
            },
            adapterDelegate<SectionHeaderItem, Any>(R.layout.divider_horizontal, SectionHeaderPredicate, AdapterViewInflater, EmptyDelegateInit),
            adapterDelegateViewBinding<GrowthSubclassJson, Any, ItemGrowthBinding>(GrowthSubclassBindingFactory, GrowthSubclassPredicate, AdapterLayoutInflaterFactory, GrowthSubclassDelegateInit)
        )
        // Starts empty, so the adapter can be attached before any response arrives.
        adapter.items = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the root of fragment_list to be a RecyclerView; any other root throws
        // ClassCastException.
        val recyclerView = view as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(LoadMoreListener(3) { loadNextGrowthClasses() })

        // A failed banner request is passed to SilentErrorHandler and leaves banners empty, so
        // showItems adds no banner row.
        apiService.getGrowthClassBanners()
            .applySchedulers(schedulers)
            .bindToLifecycle(viewLifecycleOwner)
            .subscribe({ banners = it.banners; showItems() }, SilentErrorHandler)
        // Until this request succeeds, header stays null and the list has no header row.
        apiService.getGrowthClassCategories()
            .applySchedulers(schedulers)
            .bindToLifecycle(viewLifecycleOwner)
            .subscribe({ header = UserHeaderItem(it.categories); showItems() }, StackTracePrinter)
        // The banners advance every 5 seconds while the view lives.
        Observable.interval(5L, TimeUnit.SECONDS, schedulers.computationThread)
            .filter(AlwaysTruePredicate)
            .map { true }
            .observeOn(schedulers.mainThread)
            .bindToLifecycle(viewLifecycleOwner)
            .subscribe(SubjectNextForwarder(nextEvent), IgnoreErrorHandler)
        loadGrowthClasses()
    }

    /**
     * The first page for the current filters; it replaces the shown classes.
     */
    private fun loadGrowthClasses() {
        // Both requests are disposed so that a late reply for the old filters can neither replace
        // nor extend the new list.
        firstPageRequest?.dispose()
        nextPageRequest?.dispose()
        // Cleared so that scrolling cannot follow the old filters' next link before the new first
        // page sets it.
        nextPage = null
        firstPageRequest = apiService.getGrowthClassLanding(filters.age.min, filters.age.max, filters.category, filters.sort.query)
            .applySchedulers(schedulers)
            .map { readPage(it) }
            .bindToLifecycle(this)
            .subscribe({ growthClasses = it; showItems() }, GrowthClassesErrorHandler)
    }

    private fun loadNextGrowthClasses() {
        // The local copy lets Kotlin treat the value as non-null after the isNullOrBlank check.
        val next = nextPage
        if (loadingNext || next.isNullOrBlank()) return
        loadingNext = true
        // The page is appended to the classes already shown: for example, 20 shown plus 20 fetched
        // gives 40.
        nextPageRequest = apiService.getGrowthClassListByUrl(next)
            .applySchedulers(schedulers)
            .map { readPage(it) }
            .bindToLifecycle(this)
            .doFinally { loadingNext = false }
            .subscribe({ growthClasses = growthClasses + it; showItems() }, NextGrowthClassesErrorHandler)
    }

    /**
     * Runs inside map, so a non-2xx response becomes an HttpException for the subscriber's error
     * handler, and nextPage is updated as a side effect. A missing body gives an empty page.
     */
    private fun readPage(response: Response<GrowthClassListJson>): List<GrowthSubclassJson> {
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        nextPage = RennezaUtil.parseNextLink(response.headers())
        return response.body()?.growthClasses.orEmpty()
    }

    /**
     * The order is fixed: the banner list as a single item, but only when it is non-empty; then
     * the header once loaded; then the divider row, which is always there; then the classes.
     * notifyDataSetChanged rebinds every row.
     */
    private fun showItems() {
        val items = mutableListOf<Any>()
        if (banners.isNotEmpty()) items.add(banners)
        header?.let { items.add(it) }
        items.add(SectionHeaderItem)
        items.addAll(growthClasses)
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
