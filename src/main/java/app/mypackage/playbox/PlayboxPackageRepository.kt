package app.mypackage.playbox

import D8.a_2
import app.api.ApiService
import app.language.CrashLogger
import app.language.HeaderUtils
import c8.b_2
import c8.p_2
import com.renneza.rest.model.playbox.MyPackage
import retrofit2.HttpException

class PlayboxPackageRepository(private val apiService: ApiService) {

    private val packagesSubject: E8.c_2<List<MyPackage>> =
        E8.c_2.R0()

    private val worker: c8.v_2.c_2 = a_2.d().b()
    private var nextCursor: String? = null
    private var loading = false
    private var reachedEnd = false

    fun getPackages(): p_2<List<MyPackage>> {
        return packagesSubject.q0(
            emptyList<MyPackage>(),
            { acc, newItems ->
                acc + newItems
            }
        ).c0 { list ->
            list.map { item ->
                FavoriteStore.getFavorite(item.id)?.let {
                    // Stored favorites override the server value; unchanged items keep their
                    // instance.
                    if (item.favorite != it) item.copy(favorite = it) else item
                } ?: item
            }
        }
    }

    fun getUser() {
        worker.b {
            fetchPage()
        }
    }

    private fun fetchPage() {
        // Skips while a request is in flight or after the last page.
        if (loading || reachedEnd) return
        loading = true

        val call = if (nextCursor != null)
            apiService.getMyPackagesByUrl(nextCursor!!)
        else
            apiService.getMyPackageList()

        call.N { response ->
            if (!response.f())
                return@N p_2.I(HttpException(response))
            val body = response.a() ?: return@N p_2.H()

            val paging = response.e()
            nextCursor = HeaderUtils.parseNextLink(paging)
            // No next link in the paging header means the last page was just loaded.
            reachedEnd = nextCursor == null

            p_2.b0(body.myPackages)
        }
            .y0(
                { list ->
                    packagesSubject.d(list)
                    loading = false
                },
                { e ->
                    if (e !is HttpException)
                        // HTTP error statuses are not logged as crashes.
                        CrashLogger.logException(e)
                    // Cleared on error too, or no later page could ever be fetched.
                    loading = false
                }
            )
    }
    fun setFavorite(id: Int, favorite: Boolean): b_2 {
        return apiService.setPackageFavorite(id, favorite)
            .t()
            .g {
                // Stored before the empty push so the favorite lookup in getPackages reads the new
                // value.
                FavoriteStore.putFavorite(id, favorite)
                packagesSubject.d(emptyList())
            }
    }
}
