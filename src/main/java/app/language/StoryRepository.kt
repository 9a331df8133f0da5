/*
 * Adds and removes story boxes through the API and mirrors the result in StoryDao. Adding stores a
 * story entity and a box entity, then logs analytics using the title read back from the DAO.
 * Removal deletes the local story after success or after a 404. The public methods add a toast or
 * main-thread delivery and send errors to ErrorUtil.
 */
package app.language

import android.content.Context
import app.api.ApiService
import app.content.dao.StoryDao
import app.entity.StoryBoxEntity
import app.styleable.PlayBoxUtils
import com.renneza.R
import com.renneza.rest.model.APIResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.language.Schedulers
import retrofit2.HttpException

class StoryRepository (
    private val apiService: ApiService,
    private val storyDao: StoryDao,
    private val toast: ToastHelper
) {
    companion object {
        /**
         * A new handler is built for each call because ErrorUtil needs the caller's context.
         */
        private fun createErrorHandler(context: Context): (Throwable) -> Unit = { e ->
            ErrorUtil.handleApiError(context, e)
        }
    }

    private fun getStoryFromDao(id: Int) = storyDao.getStoryById(id)

    private fun fetchAndCacheStory(id: Int): Observable<StoryBoxEntity> {
        return apiService.addStoryBox(id)
            .map { it.storyBox }
            .map { storyBoxJson ->
                val story = PlayBoxUtils.toStoryEntity(storyBoxJson.story)
                // The story row is inserted before the box row that refers to its id.
                storyDao.insertStory(story)

                val storyBox = StoryBoxEntity(storyBoxJson.id, storyBoxJson.story.id)
                storyDao.insertStoryBox(storyBox)
                storyBox
            }
            .doOnNext {
                // ✅ Analytics (side effect)
                getStoryFromDao(id).subscribe { story ->
                    AnalyticsTracker.logStoryBox("Add", id, story.title)
                }
            }
            .subscribeOn(Schedulers.io())
    }
    private fun removeStoryRemote(id: Int): Observable<APIResult> {
        return apiService.removeStoryBox(id)
            .doOnError { throwable ->
                if (throwable is HttpException && throwable.code() == 404) {
                    storyDao.deleteStory(id)
                }
            }
            .doOnNext {
                // ✅ Analytics only after successful API call
                getStoryFromDao(id).subscribe { story ->
                    AnalyticsTracker.logPlayBox("Remove", id, story.title)
                }
                storyDao.deleteStory(id)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The success toast shows on each added story unless showToast is false.
     */
    fun loadStory(context: Context, id: Int, showToast: Boolean = true) = fetchAndCacheStory(id)
        .doOnNext { if (showToast) toast.showResourceFor(R.string.playbox_add_success, 0) }
        .doOnError(createErrorHandler(context))

    fun removeStory(
        context: Context,
        id: Int
    ): Observable<out Any> {
        // observeOn moves the error handler and downstream callbacks onto the main thread, after
        // the io work upstream.
        return removeStoryRemote(id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(createErrorHandler(context))
    }
}
