/*
 * Declares Retrofit suspend GET endpoints for the home feed and its separate sections: popular,
 * best, latest and much-commented stories, notices, likes, card news, banners, plays, today's
 * offer and recommended packages. Many section calls take an age query parameter. The rest take no
 * parameter, or a day or month count. Each call suspends until the JSON body is parsed into the
 * named model, and a non-success HTTP status throws from the call instead of returning.
 */
package app.api

import com.renneza.rest.model.FeedCardNewsListJson
import com.renneza.rest.model.FeedCommentLikesJson
import com.renneza.rest.model.FeedNoticeJson
import com.renneza.rest.model.FeedPlaysJson
import com.renneza.rest.model.FeedStoryJson
import com.renneza.rest.model.HomeJson
import com.renneza.rest.model.feed.FeedBannersJson
import com.renneza.rest.model.feed.FeedTodayOfferJson
import com.renneza.rest.model.packages.RecommendedPackageListJson
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedApi {
    @GET("feeds/popular_stories")
    suspend fun getPopularStories(
        @Query("age") age: Int
    ): FeedStoryJson

    @GET("feeds/new_notice")
    suspend fun getNewNotice(): FeedNoticeJson

    /**
     * Unlike the popular and much-commented story calls, this one sends no age, so the request is
     * the same for every caller.
     */
    @GET("feeds/best_stories")
    suspend fun getBestStories(): FeedStoryJson

    @GET("feeds/likes")
    suspend fun getLikes(): FeedCommentLikesJson

    @GET("feeds/card_news")
    suspend fun getCardNews(
        @Query("age") age: Int
    ): FeedCardNewsListJson

    @GET("feeds/banners")
    suspend fun getBanners(
        @Query("age") age: Int
    ): FeedBannersJson

    @GET("feeds/stories_with_many_comments")
    suspend fun getStoriesWithManyComments(
        @Query("age") age: Int
    ): FeedStoryJson

    @GET("feeds/latest_stories")
    suspend fun getLatestStories(): FeedStoryJson

    @GET("feeds/plays_with_many_comments")
    suspend fun getPlaysWithManyComments(
        @Query("age") age: Int
    ): FeedPlaysJson

    /**
     * The main feed is keyed by a day count instead of an age, and returns the combined HomeJson
     * model.
     */
    @GET("feeds")
    suspend fun getFeed(
        @Query("days_old") daysOld: Int
    ): HomeJson

    @GET("feeds/today_offer")
    suspend fun getTodayOffer(): FeedTodayOfferJson

    @GET("feeds/most_saved_plays")
    suspend fun getMostSavedPlays(
        @Query("age") age: Int
    ): FeedPlaysJson

    /**
     * This path has no feeds/ prefix and filters by month instead of age.
     */
    @GET("recommended_packages")
    suspend fun getRecommendedPackages(
        @Query("month") month: Int
    ): RecommendedPackageListJson
}
