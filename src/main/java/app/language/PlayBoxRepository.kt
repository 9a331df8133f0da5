/*
 * Adds and removes play boxes through the API and mirrors each change locally. Adding converts the
 * fetched box with the DAOs, stores a marker row and logs an analytics event with the play's name.
 * Removing logs and deletes for each id after the API call emits. Both pipelines subscribe on the
 * io scheduler, and the public wrappers hand errors to ErrorUtil.
 */
package app.language

import android.content.Context
import app.api.ApiService
import app.content.dao.MyPlayBoxDao
import app.content.dao.PlayBoxDao
import app.content.dao.PlayDao
import app.content.dao.StoryDao
import app.content.dao.TestDao
import app.entity.MyPlayBoxEntity
import app.entity.PlayBoxEntity
import app.entity.PlayEntity
import app.styleable.toPlayBoxEntity
import com.renneza.R
import com.renneza.rest.model.ApiError
import io.reactivex.Maybe
import io.reactivex.Observable

class PlayBoxRepository(
    private val apiService: ApiService,
    private val playBoxDao: PlayBoxDao,
    private val myPlayBoxDao: MyPlayBoxDao,
    private val playDao: PlayDao,
    private val storyDao: StoryDao,
    private val testDao: TestDao,
    private val schedulers: Schedulers,
    private val toast: ToastHelper
) {
    /**
     * The analytics lookup is its own subscription, so it neither delays nor changes the emitted
     * entity.
     */
    private fun loadPlayBox(id: Int): Observable<PlayBoxEntity> {
        return apiService.addPlayBox(id)
            .map {
                it.playBox.toPlayBoxEntity(
                    playBoxDao, playDao, storyDao, testDao
                )
            }
            .doOnNext { playBoxDao.insert(MyPlayBoxEntity(playBoxId = it.id)) }
            .doOnNext { playSource(id).subscribe { play -> AnalyticsTracker.logPlayBox("Add", id, play.name) } }
            .subscribeOn(schedulers.ioThread)
    }

    /**
     * Because this returns a Maybe, a missing play completes empty and no analytics event is
     * logged for it.
     */
    private fun playSource(id: Int): Maybe<PlayEntity> {
        return playDao.getPlay(id)
    }

    fun observePlayBox(
        context: Context, id: Int, showToast: Boolean = true
    ): Observable<PlayBoxEntity> {
        return loadPlayBox(id)
            .doOnNext { if (showToast) toast.showResourceShort(R.string.added) }
            .doOnError(errorHandler(context))
    }

    fun removePlays(playIds: List<Int>): Observable<ApiError> {
        return apiService.removePlayBoxes(playIds)
            .doOnNext {
                for (playId in playIds) {
                    // This runs for each emitted ApiError: with ids [1, 2] it logs and deletes
                    // twice per emission.
                    playSource(playId).subscribe { play -> AnalyticsTracker.logPlayBox("Remove", playId, play.name) }
                    myPlayBoxDao.deleteByPlayBoxId(playId)
                }
            }.subscribeOn(schedulers.ioThread)
    }

    fun removePlaysWithError(context: Context, id: Int): Observable<ApiError> {
        // observeOn comes before doOnError, so the error handler runs on the main thread.
        return removePlays(listOf(id)).observeOn(schedulers.mainThread)
            .doOnError(errorHandler(context))
    }

    companion object {
        private fun errorHandler(context: Context): (Throwable) -> Unit = {
            ErrorUtil.handleApiError(context, it)
        }
    }
}
