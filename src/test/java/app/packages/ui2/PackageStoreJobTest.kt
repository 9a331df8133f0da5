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
        assertTrue(texts(list).toString(), texts(list).contains("Play sets"))
        until("count") { texts(list).contains("6 packages") }
        until("both pages") { packages(list).size == 6 }
    }
}
