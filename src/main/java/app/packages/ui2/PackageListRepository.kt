/*
 * Fetches one page of recommended packages, blocking the calling thread with runBlocking until the
 * suspend API call returns.
 */
package app.packages.ui2

import app.api.FeedApi
import com.renneza.rest.model.packages.RecommendedPackageListJson
import kotlinx.coroutines.runBlocking

class PackageListRepository(private val apiService: FeedApi) {
    fun getRecommendedPackages(page: Int): RecommendedPackageListJson = runBlocking {
        apiService.getRecommendedPackages(page)
    }
}
