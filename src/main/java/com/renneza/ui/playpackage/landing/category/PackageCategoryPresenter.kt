package com.renneza.ui.playpackage.landing.category

import C8.a
import C8.b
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

/**
 * Holds the filter state, pushes each change into the repository and requests a refresh. It binds
 * itself to the view on construction.
 */
class PackageCategoryPresenter(
    private val view: CategoryPresenter,
    private val repository: PackageCategoryRepository,
    private val schedulers: Schedulers
) : CategoryView {

    private val subscriptions = g8.b_2()
    private val refreshSubject = E8.b_2.R0<Boolean>()
    private var loading = false;
    private var countSubscription: g8.c_2? = null
    private var filterEnabled = false;
    private var ageFilter = Age.default
    private var priceFilter = Price.default
    private var sortFilter = Sort.default
    private var loadSubscription: g8.c_2? = null

    init {
        view.bindView(this)
    }

    private fun updateLoadingState() {
        // The empty-state view is shown when the loading flag is set or any filter is off its
        // default, even if nothing is loading.
        view.setEmptyVisible(loading || (filterEnabled || ageFilter != Age.default || priceFilter != Price.default || sortFilter != Sort.default))
    }

    private fun requestRefresh() {
        refreshSubject.d(true)
    }

    private fun loadPackages() {
        countSubscription?.g()

        repository.reset();

        // Retry stays visible from here until the first package list arrives.
        view.setRetryVisible(true)

        countSubscription = repository.getAccumulatedPackages()
            .applySchedulersToObservable(schedulers)
            .y0(
                {
                    view.showPackages(it)
                    view.setLoadingMore(repository.hasNextPage())
                    view.setRetryVisible(false)
                },
                { CrashLogger.logException(it) }
            )
            .a(subscriptions)

        repository.loadCount()
            .applySchedulersToSingle(schedulers)
            .z(
                { view.showPage(it) },
                { CrashLogger.logException(it) }
            )
            .a(subscriptions)

        showEmptyState()
    }

    override fun showFilter(sort: Sort) {
        // Reapplying the current sort returns early, so no refresh request is emitted.
        if (sortFilter == sort)
            return;

        sortFilter = sort
        repository.setQuery(sortFilter.getQuery())
        requestRefresh()
        updateLoadingState()
    }

    override fun showSortOrder(price: Price) {
        if (priceFilter == price)
            return;

        priceFilter = price
        repository.setPriceRange(priceFilter.min, priceFilter.max)
        requestRefresh()
        updateLoadingState()
    }

    override fun showEmptyState() {
        // a load that is still running is not started again
        if (loadSubscription?.h() == false) return;

        loadSubscription = repository.load()
            .applySchedulersToCompletable(schedulers)
            .p({ onComplete() }, { CrashLogger.logException(it) })
            .also { subscriptions.b(it) }
    }

    private fun onComplete() {

    }

    override fun setLoading(isLoading: Boolean) {
        if (loading == isLoading)
            return

        loading = isLoading
        // The loading flag also serves as the repository's free-only filter, so toggling it
        // reloads packages.
        repository.setFreeOnly(isLoading)
        requestRefresh()
        updateLoadingState()
    }

    override fun showHeader(age: Age) {
        if (ageFilter == age)
            return

        ageFilter = age
        repository.setAgeRange(ageFilter.min, ageFilter.max)
        requestRefresh()
        updateLoadingState()
    }

    override fun openCategory(category: PackageCategory) {
        view.showError(category.category, category.name)
    }

    override fun setRefreshing(enabled: Boolean) {
        // Only a real change updates the featured-only filter and requests a refresh.
        if (filterEnabled == enabled)
            return;

        filterEnabled = enabled
        repository.setFeaturedOnly(filterEnabled)
        requestRefresh()
        updateLoadingState()
    }

    override fun showRetry() {
        // Sends the current filter values, so the screen reflects every earlier change.
        view.showScreen(ageFilter, priceFilter, sortFilter, loading, filterEnabled)
    }

    override fun onConfirm() {
        // refresh requests are collapsed before the packages are reloaded
        refreshSubject.t(100, TimeUnit.MILLISECONDS, schedulers.computationThread)
            .g0(schedulers.mainThread)
            .y0(
                { loadPackages() },
                { CrashLogger.logException(it) }
            )
            .a(subscriptions)

        repository.getCategoryRequest()
            .applySchedulersToSingle(schedulers)
            .k { Log.e("PaLiPr", "ca", it) }
            .x(PackageCategoryList(emptyList()))
            .v { it.categories }
            .z(
                {
                    view.showCategories(it)
                    // Packages are first requested only after the categories have been shown,
                    // never before.
                    requestRefresh()
                },
                { CrashLogger.logException(it) }
            ).a(subscriptions)
    }

    override fun onDismiss() {
        subscriptions.d()
    }

    companion object
}
