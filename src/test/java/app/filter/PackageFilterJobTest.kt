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
        list.findViewById<android.view.View>(R.id.filterOption).performClick()
        lateinit var dialog: PackageFilterFragment
        until("filter dialog") { fragment(mainActivity, PackageFilterFragment::class.java)?.also { dialog = it }?.view != null }
        tap(dialog.requireDialog().window!!.decorView, "Price range 5")
        until("filtered list") { packages(list).map { it.id } == listOf(406) }
        until("count") { texts(list).contains("1 packages") }
    }
}
