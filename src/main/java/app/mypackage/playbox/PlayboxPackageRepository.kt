/*
 * Loads packages page by page and streams the combined list with locally cached favorite flags
 * applied. getUser queues fetchPage on a background worker. Each page goes into a replaying
 * subject, which getPackages folds into one list, and setFavorite pokes that subject so the list
 * is emitted again.
 */
package app.mypackage.playbox

import app.language.RennezaUtil
import app.api.ApiService
import app.language.CrashLogger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import com.renneza.rest.model.playbox.MyPackage
import retrofit2.HttpException

class PlayboxPackageRepository(private val apiService: ApiService) {

    private val packagesSubject: ReplaySubject<List<MyPackage>> =
        ReplaySubject.create()

    private val worker: Scheduler.Worker = Schedulers.newThread().createWorker()
    private var nextCursor: String? = null
    /**
     * Keeps fetchPage from starting overlapping requests; it is cleared on next, error and
     * completion alike.
     */
    private var loading = false
    private var reachedEnd = false

    fun getPackages(): Observable<List<MyPackage>> {
        // The subject replays every page, so each new subscriber's scan rebuilds the full list
        // from the first page onward.
        return packagesSubject.scan(
            emptyList<MyPackage>(),
            { acc, newItems ->
                acc + newItems
            }
        ).map { list ->
            list.map { item ->
                MyPackageRepository2.FavoriteCache.getFavorite(item.id)?.let {
                    if (item.favorite != it) item.copy(favorite = it) else item
                } ?: item
            }
        }
    }

    fun getUser() {
        worker.schedule {
            fetchPage()
        }
    }

    private fun fetchPage() {
        // Calls made while a page is in flight, or after the last page, are dropped rather than
        // queued.
        if (loading || reachedEnd) return
        loading = true

        val call = if (nextCursor != null)
            apiService.getMyPackagesByUrl(nextCursor!!)
        else
            apiService.getMyPackageList()

        call.flatMap { response ->
            if (!response.isSuccessful)
                return@flatMap Observable.error(HttpException(response))
            val body = response.body() ?: return@flatMap Observable.empty()

            val paging = response.headers()
            nextCursor = RennezaUtil.parseNextLink(paging)
            // A response with no next link marks the final page, so later calls stop here.
            reachedEnd = nextCursor == null

            Observable.just(body.myPackages)
        }
            .subscribe(
                { list ->
                    packagesSubject.onNext(list)
                    loading = false
                },
                { e ->
                    if (e !is HttpException)
                        CrashLogger.logException(e)
                    loading = false
                },
                { loading = false }
            )
    }
    fun setFavorite(id: Int, favorite: Boolean): Completable {
        return apiService.setPackageFavorite(id, favorite)
            .ignoreElement()
            .doOnComplete {
                MyPackageRepository2.FavoriteCache.putFavorite(id, favorite)
                // Adding an empty page leaves the scanned list unchanged but makes the map step
                // run again, so the new cached favorite is picked up.
                packagesSubject.onNext(emptyList())
            }
    }
}
