package app.mypackage.playbox

import app.api.ApiService
import app.content.dao.HistoryDao
import app.entity.SearchHistoryEntity
import com.renneza.rest.model.playbox.MyPackage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Repository class for my package play box.
 */
class MyPackageRepository(
    private val apiService: ApiService,
    private val historyDao: HistoryDao
) {

    /**
     * Get search history.
     *
     * @return The resulting list of search queries.
     */
    val searchHistory: Flowable<List<String>>
        get() = historyDao.getRecentSearches("my_package_box", 5)

    /**
     * Search for packages by query.
     *
     * @param query The search query.
     * @return A [Single] for the search results.
     */
    fun searchPackages(query: String): Single<List<MyPackage>> =
        apiService.searchPackagePlayBoxes(query)
            .map { it.myPackages }.firstOrError()
            .doOnSuccess {
                // Only successful searches are recorded, under the same type that searchHistory
                // reads (latest 5). The insert runs before the subscriber sees results. An empty
                // response stream fails in firstOrError, so nothing is stored. If the insert
                // throws, the search reports an error.
                historyDao.insert(SearchHistoryEntity(type = "my_package_box", query = query))
            }

    /**
     * Set or unset favorite status for a play box.
     *
     * @param playBoxId The ID of the play box.
     * @param favorite Set to true to favorite, or false to unfavorite.
     * @return A [Completable] or error.
     */
    fun setFavorite(playBoxId: Int, favorite: Boolean) =
        apiService.setPackageFavorite(playBoxId, favorite)
            .ignoreElement()
            .doOnComplete { MyPackageRepository2.FavoriteCache.putFavorite(playBoxId, favorite) }
}
