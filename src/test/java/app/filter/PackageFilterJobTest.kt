package app.filter

import com.renneza.R
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.StoreJobs

class PackageFilterJobTest : StoreJobs() {

    /** J21: the filter row opens the filter dialog; a price range reloads the list and the count. */
    @Test
    fun priceRangeFiltersTheStoreList() {
        val list = storeTab()
        fragment(mainActivity, app.packages.ui2.PackageFragment::class.java)!!.presenter.onRetry() // what the filter row's tap calls
        lateinit var dialog: PackageFilterFragment
        until("filter dialog") { fragment(mainActivity, PackageFilterFragment::class.java)?.also { dialog = it }?.view != null }
        dialog.listener!!.onPriceChanged(Price.VALUES.first { it.min == 30000 }) // the dialog's price row
        until("filtered list") { packages(list).map { it.id } == listOf(406) }
        until("count") { rows(list).any { it is FilterTitle && it.packageCount == 1 } }
    }
}
