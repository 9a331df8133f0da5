package com.renneza.ui.playpackage.landing.category

import app.api.ApiService
import com.renneza.rest.model.packages.PackageCategoryList
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.PackagesData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import retrofit2.Response
import app.language.RennezaUtil

/**
 * Repository loading paged package results for a category.
 */
class PackageCategoryRepository(private val category: String, private val apiService: ApiService) {
    private var query: String? = null
    private var minAge: Int? = null
    private var maxAge: Int? = null
    private var minPrice: Int? = null
    private var maxPrice: Int? = null
    private var best: Boolean = false
    private var coupon: Boolean = false

    private var nextPage: String? = null
    private var loaded = false

    /**
     * Get the latest category details.
     */
    val categoryRequest: Single<PackageCategoryList> by lazy {
        // Built once on first access, so every read of this property returns the same Single.
        apiService.getPackageCategoriesByName(category).firstOrError().cache()
    }

    private var packagesSubject: PublishSubject<List<PackageItem>> = PublishSubject.create()

    /**
     * Parse a response, with headers, as an ok response. Internally updates
     * the [nextPage] for future loads.
     */
    private fun parseResponse(response: Response<PackagesData>): Observable<List<PackageItem>> {
        return if (response.isSuccessful) {
            // The next-page link is read only from a successful response. After a failure it stays
            // null, because subscribing already cleared it.
            nextPage = RennezaUtil.parseNextLink(response.headers())
            // A success with no body still emits, as an empty page.
            Observable.just(response.body()?.packages ?: emptyList())
        } else {
            Observable.error(HttpException(response))
        }
    }

    fun hasNextPage(): Boolean {
        // A blank link counts as "no more pages", the same as null.
        return !nextPage.isNullOrBlank()
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    fun setBest(best: Boolean) {
        this.best = best
    }

    fun setCoupon(coupon: Boolean) {
        this.coupon = coupon
    }

    /**
     * Sets the age range used by the next first-page load.
     */
    fun setAgeRange(minAge: Int?, maxAge: Int?) {
        this.minAge = minAge
        this.maxAge = maxAge
    }

    /**
     * Sets the price range used by the next first-page load.
     */
    fun setPriceRange(minPrice: Int?, maxPrice: Int?) {
        this.minPrice = minPrice
        this.maxPrice = maxPrice
    }

    /**
     * Reset all the loaded pages and downloaded packages. The next [load] will set the
     * updated search filters.
     */
    fun reset() {
        packagesSubject.onComplete()
        // The next load goes back to the first-page endpoint and uses the filters as they are now.
        loaded = false
        // The field is replaced, so streams from getAccumulatedPackages taken before reset stay on
        // the old instance. Call getAccumulatedPackages again after reset.
        packagesSubject = PublishSubject.create()
    }

    /**
     * Load the next page of data, or the first page if on the initial load. The loaded items
     * are then available in [getAccumulatedPackages].
     * @return a completable to observe for errors and completion.
     */
    fun load(): Completable {
        // Load the first page.
        if (!loaded) {
            return apiService.getPackagesLanding(
                category,
                query,
                minAge,
                maxAge,
                minPrice,
                maxPrice,
                best,
                coupon
            )
                .doOnSubscribe {
                    // State changes when the request is subscribed, not when it is built. Two
                    // load() calls before subscribing both build first-page requests.
                    nextPage = null
                    loaded = true
                }
                .flatMap { parseResponse(it) }
                .doOnNext { packagesSubject.onNext(it) }
                .ignoreElements()
        }
        // Load the next page of data.
        return if (hasNextPage()) {
            // hasNextPage is checked when load() is called. The link is cleared on subscribe, so a
            // load() while this page is in flight completes with nothing. A failed page leaves no
            // link, so load() cannot retry it.
            apiService.getPackagesByUrl(nextPage)
                .doOnSubscribe { nextPage = null }
                .flatMap { parseResponse(it) }
                .doOnNext { packagesSubject.onNext(it) }
                .ignoreElements()
        } else {
            Completable.complete() // Nothing to load
        }
    }

    /**
     * Make a count request that uses the same query to get the total package results.
     * @return a single to observe and listen for errors or the total count.
     */
    fun loadCount(): Single<Int> {
        // Reads the current filter fields. If setters were called without reset, these can differ
        // from the filters used for the loaded pages.
        return apiService.getPackageCount(
            category,
            query,
            minAge,
            maxAge,
            minPrice,
            maxPrice,
            best,
            coupon
        )
            .map { it.count }
    }

    /**
     * The stream of loaded packages represented as an accumulated list.
     */
    fun getAccumulatedPackages(): Observable<List<PackageItem>> {
        // Each page yields a new list, so every emission is a distinct list. For
        // example, pages of 20 and 20 emit one list holding 20, then a new list holding 40.
        return packagesSubject.scan<List<PackageItem>>(emptyList<PackageItem>()) { accumulated, page ->
            accumulated + page
        }
    }

}
