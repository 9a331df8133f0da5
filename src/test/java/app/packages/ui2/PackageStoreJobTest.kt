package app.packages.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.renneza.rest.model.packages.RecommendedPackageJson
import java.time.LocalDate
import testing.StoreJobs

class PackageStoreJobTest : StoreJobs() {

    /** The packages tab shows categories, the first page of all packages and their count, then the next page. */
    @Test
    fun storeTabListsPackagesPageByPage() {
        val list = storeTab()
        until("both pages and the count") { packages(list).size == 6 && rows(list).any { it is app.filter.FilterTitle && it.packageCount == 6 } }
        assertTrue(rows(list).any { it is app.filter.FilterCategories && it.category.size == 5 })
    }

    /** The recommended packages are those for the feed kid's age in months (30: toddlers only). */
    @Test
    fun recommendedPackagesFollowTheFeedKidsMonth() {
        api.createKid("Alex", "boy", LocalDate.now().minusMonths(30).toString(), true).blockingFirst()
        val list = storeTab()
        fun shown() = rows(list).filterIsInstance<List<*>>().firstOrNull { it.firstOrNull() is RecommendedPackageJson }?.map { (it as RecommendedPackageJson).title }
        // The kid was added behind the app's back: it reloads the user as it does after its own kid changes.
        app.language.RennezaUtil.fetchUserData(false).subscribe()
        until("toddlers' packages recommended") { shown() == listOf("For toddlers") }
    }
}
