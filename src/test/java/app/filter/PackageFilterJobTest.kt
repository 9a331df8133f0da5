package app.filter

import app.di.ApiModule
import app.packages.ui2.PackageListRepository
import app.packages.ui2.PackageRepository
import com.renneza.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.StoreJobs

class PackageFilterJobTest : StoreJobs() {

    /** The filter row opens the filter dialog; a price range reloads the list and the count. */
    @Test
    fun priceRangeFiltersTheStoreList() {
        val list = storeTab()
        fragment(mainActivity, app.packages.ui2.PackageFragment::class.java)!!.presenter.openFilter() // what the filter row's tap calls
        lateinit var dialog: PackageFilterFragment
        until("filter dialog") { fragment(mainActivity, PackageFilterFragment::class.java)?.also { dialog = it }?.view != null }
        dialog.listener!!.onPriceChanged(Price.VALUES.first { it.min == 30000 }) // the dialog's price row
        until("filtered list") { packages(list).map { it.id } == listOf(406) }
        until("count") { rows(list).any { it is FilterTitle && it.packageCount == 1 } }
    }

    /** The list subscribes on an io thread, so a first page may come before it: that page still reaches the list. */
    @Test
    fun aPageFetchedBeforeTheListSubscribesIsKept() {
        val repository = PackageRepository(api, PackageListRepository(ApiModule().createAccountApi(retrofit)))
        repository.getNextPackages().blockingAwait()
        assertTrue(repository.getPackages().take(2).timeout(5, TimeUnit.SECONDS).blockingLast().isNotEmpty())
    }
}
