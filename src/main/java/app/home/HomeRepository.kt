/*
 * Serves the home screen's data: each suspend call forwards one request to the feed API and
 * returns its JSON model unchanged. Two pairs of plain getters and setters keep home-screen flags
 * in the shared key-value store. Nothing is cached here, so every call goes back to the network or
 * to the store.
 */
package app.home

import app.api.FeedApi
import app.data.SharedData
import com.renneza.rest.model.FeedCardNewsListJson
import com.renneza.rest.model.FeedCommentLikesJson
import com.renneza.rest.model.FeedPlaysJson
import com.renneza.rest.model.FeedStoryJson
import com.renneza.rest.model.HomeJson
import com.renneza.rest.model.feed.FeedBannersJson
import com.renneza.rest.model.feed.FeedTodayOfferJson

/**
 * The home feed's data: the feed endpoints of contentApi, and the two local flags of the home
 * screen (the last dismissed notice text and whether the coach mark was shown) in sharedData.
 */
class HomeRepository(
    private val contentApi: FeedApi,
    private val sharedData: SharedData
) {
    suspend fun getHome(daysOld: Int): HomeJson = contentApi.getFeed(daysOld)

    suspend fun getBanners(age: Int): FeedBannersJson = contentApi.getBanners(age)

    /**
     * Only the notice field of the response is kept; a response without one yields null.
     */
    suspend fun getNoticeText(): String? = contentApi.getNewNotice().notice

    /**
     * Paired with setLastNoticeText under the same key, so a caller can compare a freshly fetched
     * notice with the last one saved.
     */
    fun getLastNoticeText(): String? = sharedData.getString(LAST_NOTICE_TEXT)

    fun setLastNoticeText(text: String) = sharedData.putString(LAST_NOTICE_TEXT, text)

    /**
     * Shares the COACH_MARK_SHOWN key with setCoachMarkShown, so after setCoachMarkShown(true)
     * this reads true.
     */
    fun isCoachMarkShown(): Boolean = sharedData.getBoolean(COACH_MARK_SHOWN)

    fun setCoachMarkShown(shown: Boolean) = sharedData.putBoolean(COACH_MARK_SHOWN, shown)

    suspend fun getTodayOffer(): FeedTodayOfferJson = contentApi.getTodayOffer()

    suspend fun getCardNews(age: Int): FeedCardNewsListJson = contentApi.getCardNews(age)

    suspend fun getCommentLikes(): FeedCommentLikesJson = contentApi.getLikes()

    suspend fun getPlays(age: Int): FeedPlaysJson = contentApi.getPlaysWithManyComments(age)

    suspend fun getStories(age: Int): FeedStoryJson = contentApi.getStoriesWithManyComments(age)

    suspend fun getRecentStories(): FeedStoryJson = contentApi.getLatestStories()

    suspend fun getPopularStories(age: Int): FeedStoryJson = contentApi.getPopularStories(age)

    suspend fun getSavedPlays(age: Int): FeedPlaysJson = contentApi.getMostSavedPlays(age)

    suspend fun getBestStories(): FeedStoryJson = contentApi.getBestStories()

    /**
     * Store keys; renaming either string strands values already saved under the old name.
     */
    companion object {
        private const val LAST_NOTICE_TEXT = "home_last_notice_text"
        private const val COACH_MARK_SHOWN = "home_coach_mark_shown"
    }
}
