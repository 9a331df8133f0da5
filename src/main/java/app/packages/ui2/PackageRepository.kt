package app.packages.ui2

import app.api.ApiService
import app.language.RennezaUtil
import com.renneza.rest.model.packages.Banners
import com.renneza.rest.model.packages.PackageCategoryList
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.PackagesData
import com.renneza.rest.model.packages.RecommendedPackageJson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.ReplaySubject
import retrofit2.HttpException
import retrofit2.Response

/**
 * Data of the package store tab: banners, categories, Instagram tiles, recommended packages, and
 * the filtered package list of every category ("all"), loaded page by page through the Link
 * header. The filters set here are used by the next first-page load after reset().
 */
class PackageRepository(
    private val apiService: ApiService,
    private val listRepository: PackageListRepository
) {
    private var sort: String? = null
    private var minAge: Int? = null
    private var maxAge: Int? = null
    private var minPrice: Int? = null
    private var maxPrice: Int? = null
    private var best: Boolean = false
    private var coupon: Boolean = false

    private var nextPage: String? = null
    private var loaded = false
    // Replays its pages: the list subscribes on an io thread and may come after the first page.
    private var packagesSubject: ReplaySubject<List<PackageItem>> = ReplaySubject.create()

    fun getBanners(): Single<Banners> = apiService.getPackageBanners()

    fun getCategories(): Single<PackageCategoryList> = apiService.getPackageCategories().firstOrError()

    fun getInstagramContents(): Single<List<InstagramContent>> = apiService.getPackageInstagrams()
        .map { list ->
            list.items.orEmpty().map { InstagramContent(it.images?.standard_resolution?.url.orEmpty(), it.link.orEmpty()) }
        }
        .firstOrError()

    fun getRecommendedPackages(month: Int): Single<List<RecommendedPackageJson>> = Single.fromCallable {
        listRepository.getRecommendedPackages(month).items.orEmpty().filterNotNull()
    }

    fun setSort(sort: String?) {
        this.sort = sort
    }

    fun setAgeRange(minAge: Int?, maxAge: Int?) {
        this.minAge = minAge
        this.maxAge = maxAge
    }

    fun setPriceRange(minPrice: Int?, maxPrice: Int?) {
        this.minPrice = minPrice
        this.maxPrice = maxPrice
    }

    /** The "best" filter. */
    fun setBest(best: Boolean) {
        this.best = best
    }

    /** The "coupon" filter. */
    fun setCoupon(coupon: Boolean) {
        this.coupon = coupon
    }

    fun hasMorePages(): Boolean = !loaded || !nextPage.isNullOrBlank()

    /**
     * Drops the loaded pages; the stream of getPackages() taken before stays on the old subject.
     */
    fun reset() {
        packagesSubject.onComplete()
        loaded = false
        nextPage = null
        packagesSubject = ReplaySubject.create()
    }

    /**
     * The loaded pages accumulated into one list.
     */
    fun getPackages(): Observable<List<PackageItem>> =
        packagesSubject.scan(emptyList<PackageItem>()) { accumulated, page -> accumulated + page }

    /**
     * Loads the first page, or the next one when there is a next link; completes at once after
     * the last page.
     */
    fun getNextPackages(): Completable {
        if (!loaded) {
            return apiService.getPackagesLanding(CATEGORY, sort, minAge, maxAge, minPrice, maxPrice, best, coupon)
                .doOnSubscribe {
                    nextPage = null
                    loaded = true
                }
                .flatMap { parseResponse(it) }
                .doOnNext { packagesSubject.onNext(it) }
                .ignoreElements()
        }
        val next = nextPage
        return if (!next.isNullOrBlank()) {
            apiService.getPackagesByUrl(next)
                .doOnSubscribe { nextPage = null }
                .flatMap { parseResponse(it) }
                .doOnNext { packagesSubject.onNext(it) }
                .ignoreElements()
        } else {
            Completable.complete()
        }
    }

    fun getPackageCount(): Single<Int> =
        apiService.getPackageCount(CATEGORY, sort, minAge, maxAge, minPrice, maxPrice, best, coupon).map { it.count }

    private fun parseResponse(response: Response<PackagesData>): Observable<List<PackageItem>> {
        return if (response.isSuccessful) {
            nextPage = RennezaUtil.parseNextLink(response.headers())
            Observable.just(response.body()?.packages ?: emptyList())
        } else {
            Observable.error(HttpException(response))
        }
    }

    companion object {
        private const val CATEGORY = "all"
    }
}
