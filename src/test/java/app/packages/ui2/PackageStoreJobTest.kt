package app.packages.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.StoreJobs

class PackageStoreJobTest : StoreJobs() {

    /** J19: the packages tab shows categories, the first page of all packages and their count, then the next page. */
    @Test
    fun storeTabListsPackagesPageByPage() {
        val list = storeTab()
        until("both pages and the count") { packages(list).size == 6 && rows(list).any { it is app.filter.FilterTitle && it.packageCount == 6 } }
        assertTrue(rows(list).any { it is app.filter.FilterCategories && it.category.size == 5 })
    }
}
