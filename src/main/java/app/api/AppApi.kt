/*
 * Declares Retrofit suspend GET endpoints for the user profile, Google in-app purchase validation,
 * a native feed ad and the growth class landing list. Each call puts its arguments in the query
 * string and parses the JSON body into the named model.
 */
package app.api

import com.renneza.rest.model.APIResult
import com.renneza.rest.model.FeedNativeAdJson
import com.renneza.rest.model.UserJson
import com.renneza.rest.model.growth_class.GrowthClassListJson
import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {

    @GET("users")
    suspend fun getUser(): UserJson

    @GET("payments/validate_google_inapp_purchase")
    suspend fun validateGoogleInappPurchase(
        @Query("product_id") productId: String,
        @Query("token") token: String
    ): APIResult

    @GET("v2/feeds/native_ad")
    suspend fun getNativeAd(
        @Query("age") age: Int
    ): FeedNativeAdJson

    @GET("growth_subclasses/landing")
    suspend fun getGrowthClassList(
        @Query("amin") ageMin: Int?,
        @Query("amax") ageMax: Int?,
        @Query("sort") sortBy: String
    ): GrowthClassListJson
}
