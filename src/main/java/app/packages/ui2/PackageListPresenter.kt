/*
 * Drives a package list screen that combines filtering, paging, a package count and a home area
 * made of banners, categories, Instagram content and recommended packages. Each filter setter
 * stores its value, passes it to the repository, pushes a refresh request and updates the filter
 * indicator. onConfirm subscribes a debounced refresh stream that runs loadAll, and reloads home
 * content whenever the user's feed kid or month changes; each home content result pushes a refresh
 * of its own. All subscriptions live in one CompositeDisposable, which onDismiss clears.
 */
package app.packages.ui2

import android.util.Log
import app.filter.Age
import app.filter.Price
import app.filter.Sort
import app.language.Schedulers
import app.language.logError
import app.ui.applySchedulersToCompletable
import app.ui.applySchedulersToObservable
import app.ui.applySchedulersToSingle
import app.user.UserDataSource
import com.renneza.rest.model.UserData
import com.renneza.rest.model.packages.Banners
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.rest.model.packages.PackageCategoryList
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.RecommendedPackageJson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PackageListPresenter(private val view: PackagesView, private val repository: PackageRepository, private val schedulers: Schedulers) : PackagesPresenter {
    /**
     * Handles for the current package, next-page and count subscriptions, kept so loadAll can
     * cancel them and loadNextPage can tell whether a page fetch is still live.
     */
    private var packagesDisposable : Disposable? = null
    private var nextPackagesDisposable: Disposable? = null
    private var packageCountDisposable: Disposable? = null
    /**
     * The filter state below mirrors what has been passed to the repository, and is read back by
     * applyFilters and openFilter.
     */
    private var best : Boolean = false
    private var coupon : Boolean = false
    private val disposables = CompositeDisposable()
    private var ageFilter : Age = Age.DEFAULT
    private var priceFilter : Price = Price.DEFAULT
    private var sortFilter: Sort = Sort.DEFAULT
    /**
     * A BehaviorSubject replays its latest value to a new subscriber, so a refresh pushed before
     * onConfirm still triggers one load once onConfirm subscribes.
     */
    private val refreshSubject : BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        // The view receives this presenter while it is still being constructed, before any field
        // initialised later in the constructor would be set.
        view.bindView(this)
    }

    /**
     * A failed fetch is logged and replaced by an empty list, so the four-way zip in
     * HomeContentLoader still emits and the rest of the home content is shown.
     */
    private fun fetchRecommended(month: Int): Single<List<RecommendedPackageJson>> =
            repository.getRecommendedPackages(month).doOnError(RecommendedErrorLogger).onErrorReturnItem(emptyList())

    private object RecommendedErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Log.e("PaLiPr", "rp", p1)
        }
    }

    private fun pushRefresh() {
        // The value is always true; subscribers react only to the fact that something was emitted.
        refreshSubject.onNext(true)
    }

    /**
     * Cancels the previous package, count and page subscriptions first so a stale result cannot reach the view, and
     * resets the repository before asking it for packages again.
     */
    private fun loadAll() {
        packagesDisposable?.dispose()
        packageCountDisposable?.dispose()
        nextPackagesDisposable?.dispose()
        repository.reset()
        val packagesObservable: Observable<List<PackageItem>> =  repository.getPackages()
        val scheduledPackages: Observable<List<PackageItem>> = packagesObservable.applySchedulersToObservable(schedulers)
        // Any emission hides the progress that the timer below may have shown.
        val packagesWithState: Observable<List<PackageItem>> = scheduledPackages.doOnNext { view.setProgressVisible(false) }
        val packageDisposable : Disposable  = packagesWithState.subscribe(
                { packages: List<PackageItem> ->
                    view.showPackages(packages)
                    // The has-more-pages flag stays on while the repository reports more pages.
                    view.setHasMorePages(repository.hasMorePages())
                }, PackageListErrorHandler)
        // addTo returns the same disposable, so it is both stored for cancellation and tracked by
        // the composite that onDismiss clears.
        packagesDisposable = packageDisposable.addTo(disposables)
        // Waits 300 ms and shows the progress only if the package subscription is still live by
        // then.
        val loadingTimer: Observable<Long>  = Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(schedulers.mainThread)
        val timerDisposable: Disposable = loadingTimer.subscribe {
            // The field is read when the timer fires, not when it is scheduled, so the check sees
            // whichever package subscription is current at that moment.
            val d = this.packagesDisposable
            if (d != null && !d.isDisposed)
                view.setProgressVisible(true)
        }
        // The timer is not kept in a field; only the composite can cancel it.
        timerDisposable.addTo(disposables)
        // The count is requested alongside the package list, and its result reaches the view
        // independently of it.
        val packageCount: Single<Int> = repository.getPackageCount().applySchedulersToSingle(schedulers)
        val countDisposable: Disposable = packageCount.subscribe({ count: Int -> view.showPackageCount(count) }, PackageCountErrorHandler)
        packageCountDisposable = countDisposable.addTo(disposables)
        // Also starts fetching the first page (a fetch of the previous filter was cancelled above).
        loadNextPage()
    }

    private object PackageCountErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = p1.logError()
    }

    private object PackageListErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = p1.logError()
    }

    /**
     * Recomputes the filter indicator from the full current state rather than from the one value
     * that just changed.
     */
    private fun applyFilters() {
        // The indicator is on when best or coupon is set, or when any filter differs from
        // its default.
        view.setFilterSelected((best || coupon) || ageFilter != Age.DEFAULT || priceFilter != Price.DEFAULT || sortFilter != Sort.DEFAULT)
    }

    override fun setSort(sort: Sort) {
        // Setting the value already in use returns early, so no repository call and no refresh
        // happen. For example, setSort(Sort.DEFAULT) on a fresh presenter does nothing.
        if (sortFilter == sort) return
        sortFilter = sort
        repository.setSort(sort.query)
        pushRefresh()
        applyFilters()
    }


    override fun setPrice(price: Price) {
        if (priceFilter == price) return
        priceFilter = price
        repository.setPriceRange(price.min, price.max)
        pushRefresh()
        applyFilters()
    }

    override fun loadNextPage() {
        val d = nextPackagesDisposable
        // A new page fetch starts only when no earlier one is still live, so repeated calls while
        // scrolling start at most one fetch at a time.
        if (d != null && !d.isDisposed) {
            return
        }
        // The Completable carries no data, so the success callback below is empty and only
        // failures are handled.
        val nextPackages: Completable = repository.getNextPackages().applySchedulersToCompletable(schedulers)
        val nextPageDisposable: Disposable = nextPackages.subscribe({

        }, NextPackagesErrorHandler)
        disposables += nextPageDisposable
        // Stored as well as added to the composite, because the guard above needs this specific
        // handle.
        nextPackagesDisposable = nextPageDisposable
    }

    private object NextPackagesErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = p1.logError()
    }

    override fun setBest(best: Boolean) {
        // Like the other setters, an unchanged value returns before touching the repository or
        // pushing a refresh.
        if (this.best == best) return
        this.best = best
        repository.setBest(best)
        pushRefresh()
        applyFilters()
    }

    override fun setAge(info: Age) {
        if (ageFilter == info) return
        ageFilter = info
        repository.setAgeRange(info.min, info.max)
        pushRefresh()
        applyFilters()
    }

    override fun openCategory(category: PackageCategory) {
        view.openCategory(category.category, category.name)
    }


    override fun setCoupon(coupon: Boolean) {
        if (this.coupon == coupon) return
        this.coupon = coupon
        repository.setCoupon(coupon)
        pushRefresh()
        applyFilters()
    }

    override fun openFilter() {
        // The dialog is seeded with the presenter's current values, so it opens showing the
        // filters already applied.
        view.showFilterDialog(ageFilter, priceFilter, sortFilter, best, coupon)
    }

    override fun onConfirm() {
        // Banner failures are logged and replaced by an empty Banners, then unwrapped to its list,
        // so one failing source cannot stop the zip.
        val banners : Single<List<Banners.Item>> = repository.getBanners()
                .doOnError(BannersErrorLogger)
                .onErrorReturnItem(Banners(emptyList()))
                .map(BannersMapper)
        val categories: Single<List<PackageCategory>> = repository.getCategories()
                .doOnError(CategoriesErrorLogger)
                .onErrorReturnItem(PackageCategoryList(emptyList()))
                .map(CategoriesMapper)
        // Instagram content failures fall back to an empty list as well, logged through
        // RecommendedPackagesErrorLogger.
        val instagramContents : Single<List<InstagramContent>> = repository.getInstagramContents().doOnError(RecommendedPackagesErrorLogger).onErrorReturnItem(emptyList())
        // Refresh requests within 100 ms of each other collapse into a single reload. The reload
        // runs on the main thread.
        val debounced : Observable<Boolean> = refreshSubject.debounce(100L, TimeUnit.MILLISECONDS, schedulers.computationThread).observeOn(schedulers.mainThread)
        // Errors from the refresh stream reach IgnoreErrorHandler, which drops them.
        debounced.subscribe({
            loadAll()
        }, IgnoreErrorHandler).addTo(disposables)

        // distinctUntilChanged lets home content reload only when the feed kid id or the month
        // changes, not on every user update.
        val kidFeedMonth : Observable<Pair<Int, Int>> = UserDataSource.observeUser().map(KidFeedMonthMapper).distinctUntilChanged()

        val contentLoader = HomeContentLoader(banners, categories, instagramContents, this)
        // switchMapSingle drops an earlier home content load that is still running when a new kid
        // and month pair arrives, so a stale result cannot overwrite a newer one.
        val content: Observable<Item> = kidFeedMonth.switchMapSingle(contentLoader).observeOn(schedulers.mainThread)

        val contentDisposable: Disposable = content.subscribe({ homeContent: Item ->
            view.showCategories(homeContent.categories)
            view.showBanners(homeContent.banners)
            view.showItems(homeContent.instagramContents)
            view.showRecommended(homeContent.recommendedPackages)
            // Every home content result also requests a package reload, which the debounce merges
            // with any filter changes made within 100 ms.
            pushRefresh()
        }, HomeContentErrorHandler)
        contentDisposable.addTo(disposables)
    }

    override fun onDismiss() {
        // clear disposes every tracked subscription but leaves the composite usable, so a later
        // onConfirm can subscribe again. The stored handles then report disposed, so
        // loadNextPage's guard lets a new fetch start.
        disposables.clear()
    }

    private object HomeContentErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            p1.logError()
        }
    }

    private object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            // Errors are ignored.
        }
    }

    /**
     * Pairs the id of the first kid with its feed flag set, or -1 when none has it, with the
     * user's feed month. For example, kids with ids 3 (flag off) and 7 (flag on) and month 5 give
     * (7, 5).
     */
    private object KidFeedMonthMapper : (UserData) -> Pair<Int, Int> {
        override fun invoke(data: UserData): Pair<Int, Int> = (data.kids.firstOrNull { it.feed }?.id
                ?: -1) to data.feedKidMonth
    }

    /**
     * Maps each kid and month pair to one Single that builds the whole home content. The banner,
     * category and Instagram Singles are shared across calls; only the recommended fetch depends
     * on the pair.
     */
    private class HomeContentLoader(private val banners: Single<List<Banners.Item>>,
                                    private val categories: Single<List<PackageCategory>>,
                                    private val instagramContents: Single<List<InstagramContent>>,
                                    private val presenter: PackageListPresenter) : (Pair<Int, Int>) -> SingleSource<out Item> {
        override fun invoke(data: Pair<Int, Int>): SingleSource<out Item> {
            val kidId : Int = data.first
            // The zip emits once all four sources have emitted. Recommended packages are requested
            // for the month only, the second value of the pair.
            val single = Single.zip(banners, categories, instagramContents, presenter.fetchRecommended(data.second), HomeContentZipper())
            // Subscription moves to the io scheduler, and observeOn in onConfirm brings the result
            // back to the main thread.
            return single.subscribeOn(presenter.schedulers.ioThread)

        }
    }

    private class HomeContentZipper : Function4<List<Banners.Item>, List<PackageCategory>, List<InstagramContent>, List<RecommendedPackageJson>, Item> {
        /**
         * Arguments arrive in the order the sources are passed to Single.zip and map position by
         * position onto Item's fields.
         */
        override fun apply(t1: List<Banners.Item>, t2: List<PackageCategory>, t3: List<InstagramContent>, t4: List<RecommendedPackageJson>): Item {
            return Item(t1, t2, t3, t4)
        }
    }

    private object BannersErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Log.e("PaLiPr", "ba", p1)
        }
    }

    private object CategoriesErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Log.e("PaLiPr", "ca", p1)
        }
    }

    private object RecommendedPackagesErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Log.e("PaLiPr", "ic", p1)
        }
    }

    private object BannersMapper : (Banners) -> List<Banners.Item> {
        override fun invoke(p1: Banners): List<Banners.Item> {
            return p1.banners

        }
    }

    private object CategoriesMapper : (PackageCategoryList) -> List<PackageCategory> {
        override fun invoke(p1: PackageCategoryList): List<PackageCategory> {
            return p1.categories
        }
    }

    /**
     * Holds one complete home content result, which onConfirm spreads across four separate view
     * calls.
     */
    data class Item(val banners: List<Banners.Item>, val categories: List<PackageCategory>, val instagramContents: List<InstagramContent>, val recommendedPackages: List<RecommendedPackageJson>)
}
