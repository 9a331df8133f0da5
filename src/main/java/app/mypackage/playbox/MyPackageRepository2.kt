/*
 * Wraps ApiService calls for favorite packages. Each favorite change that the server confirms is
 * also recorded in the process-wide FavoriteCache.
 */
package app.mypackage.playbox

import app.api.ApiService
import com.renneza.rest.model.playbox.MyPackage
import io.reactivex.Completable
import io.reactivex.Single

class MyPackageRepository2(
    private val apiService: ApiService
) {

    fun observePackages(): Single<List<MyPackage>> {
        return apiService.getFavoritePackagePlayBoxes()
            .map { it.myPackages }
    }

    fun setFavorite(id: Int, favorite: Boolean): Completable {
        return apiService.setPackageFavorite(id, favorite)
            .ignoreElement()
            .doOnComplete { FavoriteCache.putFavorite(id, favorite) }
    }

    object FavoriteCache {
        /**
         * Writes can arrive from whichever thread completes the request, so a concurrent map is
         * used. A lookup returns null for ids that were never set.
         */
        private val favorites = java.util.concurrent.ConcurrentHashMap<Int, Boolean>()

        fun getFavorite(id: Int): Boolean? {
            return favorites[id]
        }

        fun putFavorite(id: Int, favorite: Boolean) {
            favorites[id] = favorite
        }

    }
}
