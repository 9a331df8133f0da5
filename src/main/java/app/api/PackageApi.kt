package app.api

import com.renneza.rest.model.APIResult
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Package endpoints on the api host (same Retrofit as ApiService: Gson, RxJava 2).
 */
interface PackageApi {

    /**
     * Downloads a package coupon by its code into the user's coupons.
     */
    @POST("coupons/redeem")
    fun redeem(@Query("coupon_code") couponCode: String): Single<APIResult>
}
