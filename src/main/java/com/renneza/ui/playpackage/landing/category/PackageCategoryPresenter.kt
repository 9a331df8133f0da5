/*
 * Drives a package category screen by pushing filter changes into the repository, turning them
 * into debounced reload requests and rendering the results on the bound view. onConfirm must run
 * first, because it subscribes to refreshSubject, and a PublishSubject drops values emitted before
 * anyone subscribes. Setter calls made earlier still change the repository but trigger no reload
 * themselves. Each reload disposes the previous package streams, resets the repository and loads
 * the first page. loadNextPage then adds further pages into the same accumulated stream.
 */
package com.renneza.ui.playpackage.landing.category

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import android.util.Log
import app.filter.Age
import app.filter.Price
import app.filter.Sort
import app.language.CrashLogger
import app.language.Schedulers
import app.ui.applySchedulersToCompletable
import app.ui.applySchedulersToObservable
import app.ui.applySchedulersToSingle
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.rest.model.packages.PackageCategoryList
import java.util.concurrent.TimeUnit

class PackageCategoryPresenter(
    private val view: CategoryView,
    private val repository: PackageCategoryRepository,
    private val schedulers: Schedulers
) : CategoryPresenter {

    private val subscriptions = CompositeDisposable()
    /**
     * Every setter and the category load emit into this subject, but only the debounced
     * subscription made in onConfirm turns those emissions into a reload. The emitted value itself
     * is ignored.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()
    private var best = false;
    private var countSubscription: Disposable? = null
    private var coupon = false;
    private var ageFilter = Age.DEFAULT
    private var priceFilter = Price.DEFAULT
    private var sortFilter = Sort.DEFAULT
    private var loadSubscription: Disposable? = null

    init {
        view.bindView(this)
    }

    private fun updateFilterSelected() {
        // The filter header is marked selected when best or coupon is set or any filter is off its
        // default.
        view.setFilterSelected(best || (coupon || ageFilter != Age.DEFAULT || priceFilter != Price.DEFAULT || sortFilter != Sort.DEFAULT))
    }

    private fun requestRefresh() {
        refreshSubject.onNext(true)
    }

    private fun loadPackages() {
        // Both old streams are disposed before the reset so they stop updating the view, and so
        // that loadSubscription reads as disposed and the guard in loadNextPage lets the
        // first-page load below start.
        countSubscription?.dispose()
        loadSubscription?.dispose()

        repository.reset();

        // Progress stays visible from here until the first package list arrives.
        view.setProgressVisible(true)

        // Each emission is the whole list gathered so far, so it replaces what the view shows, and
        // hasNextPage is read at that moment.
        countSubscription = repository.getAccumulatedPackages()
            .applySchedulersToObservable(schedulers)
            .subscribe(
                {
                    view.showPackages(it)
                    view.setHasMorePages(repository.hasNextPage())
                    view.setProgressVisible(false)
                },
                { CrashLogger.logException(it) }
            )
            .addTo(subscriptions)

        repository.loadCount()
            .applySchedulersToSingle(schedulers)
            .subscribe(
                { view.showPackageCount(it) },
                { CrashLogger.logException(it) }
            )
            .addTo(subscriptions)

        loadNextPage()
    }

    override fun setSort(sort: Sort) {
        // Returning on an unchanged value avoids a needless reload; setPrice, setAge, setBest and
        // setCoupon follow the same pattern.
        if (sortFilter == sort)
            return;

        sortFilter = sort
        repository.setQuery(sortFilter.query)
        requestRefresh()
        updateFilterSelected()
    }

    override fun setPrice(price: Price) {
        if (priceFilter == price)
            return;

        priceFilter = price
        repository.setPriceRange(priceFilter.min, priceFilter.max)
        requestRefresh()
        updateFilterSelected()
    }

    override fun loadNextPage() {
        // a load that is still running is not started again
        if (loadSubscription?.isDisposed() == false) return;

        // A load that has finished or failed leaves its subscription disposed, which is what lets
        // the next call past the guard above.
        loadSubscription = repository.load()
            .applySchedulersToCompletable(schedulers)
            .subscribe({ onComplete() }, { CrashLogger.logException(it) })
            .also { subscriptions.add(it) }
    }

    private fun onComplete() {

    }

    override fun setBest(enabled: Boolean) {
        if (best == enabled)
            return

        best = enabled
        // The flag is the repository's best filter, so toggling it
        // reloads packages.
        repository.setBest(enabled)
        requestRefresh()
        updateFilterSelected()
    }

    override fun setAge(age: Age) {
        if (ageFilter == age)
            return

        ageFilter = age
        repository.setAgeRange(ageFilter.min, ageFilter.max)
        requestRefresh()
        updateFilterSelected()
    }

    override fun openCategory(category: PackageCategory) {
        view.openCategory(category.category, category.name)
    }

    override fun setCoupon(enabled: Boolean) {
        // Only a real change updates the coupon filter and requests a refresh.
        if (coupon == enabled)
            return;

        coupon = enabled
        repository.setCoupon(coupon)
        requestRefresh()
        updateFilterSelected()
    }

    override fun openFilter() {
        view.showFilterDialog(ageFilter, priceFilter, sortFilter, best, coupon)
    }

    override fun onConfirm() {
        // refresh requests are collapsed before the packages are reloaded
        refreshSubject.debounce(100, TimeUnit.MILLISECONDS, schedulers.computationThread)
            .observeOn(schedulers.mainThread)
            .subscribe(
                { loadPackages() },
                { CrashLogger.logException(it) }
            )
            .addTo(subscriptions)

        // A failed category request is logged and replaced by an empty list, so the success branch
        // still runs and still requests the first package load.
        repository.categoryRequest
            .applySchedulersToSingle(schedulers)
            .doOnError { Log.e("PaLiPr", "ca", it) }
            .onErrorReturnItem(PackageCategoryList(emptyList()))
            .map { it.categories }
            .subscribe(
                {
                    view.showCategories(it)
                    requestRefresh()
                },
                { CrashLogger.logException(it) }
            ).addTo(subscriptions)
    }

    override fun onDismiss() {
        // clear, unlike dispose, leaves the composite usable, so a later onConfirm can subscribe
        // again.
        subscriptions.clear()
    }

    companion object
}
