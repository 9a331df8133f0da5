/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose implementation Retrofit
 * generates from the annotations. Each method names a verb and a path relative to the base URL
 * Retrofit is built with. Most inputs travel as query parameters, even on POST, PUT and DELETE;
 * only updatePassword, createOrder and createOrderItem send a request body. Calls return RxJava
 * Observable or Single streams, so no request is made until a caller subscribes. Methods wrapped
 * in Response keep the HTTP status and headers, while the rest deliver only the decoded body.
 */
package app.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.renneza.rest.model.APIResult;
import com.renneza.rest.model.ApiError;
import com.renneza.rest.model.AppVersionJson;
import com.renneza.rest.model.ConfirmSmsResult;
import com.renneza.rest.model.FieldError;
import com.renneza.rest.model.KidJson;
import com.renneza.rest.model.MobileKeyJson;
import com.renneza.rest.model.MyPackageListJson;
import com.renneza.rest.model.NotificationSettingJson;
import com.renneza.rest.model.PackagePlayBoxesJson;
import com.renneza.rest.model.PlayBoxJson;
import com.renneza.rest.model.PlayBoxesJson;
import com.renneza.rest.model.SearchWordsJson;
import com.renneza.rest.model.StoryBoxJson;
import com.renneza.rest.model.StoryBoxesJson;
import com.renneza.rest.model.UserJson;
import com.renneza.rest.model.growth_class.CoinTableListJson;
import com.renneza.rest.model.growth_class.GrowthClassCategoryList;
import com.renneza.rest.model.growth_class.GrowthClassItemJson;
import com.renneza.rest.model.growth_class.GrowthClassListJson;
import com.renneza.rest.model.growth_class.GrowthClassPlayBoxesJson;
import com.renneza.rest.model.growth_class.MyGrowthClassItem;
import com.renneza.rest.model.packages.Banners;
import com.renneza.rest.model.packages.CountJson;
import com.renneza.rest.model.packages.OrderItemResp;
import com.renneza.rest.model.packages.OrderParam;
import com.renneza.rest.model.packages.OrderResp;
import com.renneza.rest.model.packages.PackageCategoryList;
import com.renneza.rest.model.packages.PackageDetailJson;
import com.renneza.rest.model.packages.PackageInstagramList;
import com.renneza.rest.model.packages.PackagesData;
import com.renneza.rest.model.packages.WishlistJson;

import java.util.List;
import java.util.Map;

/**
 * API interface
 */
public interface ApiService {
    /**
     * Bracketed query names are sent as written, as in user[nickname]=value, and the same pattern
     * groups fields under user, kid, mobile_key, story_box and others across this interface.
     * Without a Response wrapper, a non-2xx status ends the stream with an error instead of
     * emitting a result.
     */
    @GET("users/validation")
    Observable<APIResult> validateNickname(@Query("user[nickname]") String nickname);

    @POST("users/check_uid")
    Single<APIResult> checkReferralCode(@Query("uid") String code);

    @POST("users/send_sms_code")
    Single<APIResult> sendSmsCode(@Query("phone_number") String phoneNumber);

    /**
     * Both the phone number and the code go in the query string. Unlike sendSmsCode, the reply
     * decodes into ConfirmSmsResult rather than APIResult.
     */
    @POST("users/confirm_sms_code")
    Single<ConfirmSmsResult> confirmSmsCode(@Query("phone_number") String phoneNumber,
                                            @Query("phone_sms_code") String phoneSmsCode);

    @PUT("users/update_first_language")
    Single<APIResult> updateFirstLanguage(@Query("user[first_language]") String firstLanguage);

    @PUT("users/update_feed_scheduled_at")
    Single<APIResult> updateFeedScheduledAt(@Query("user[feed_scheduled_at]") int scheduledAt);

    /**
     * Device type and key are sent as query fields on a POST with no body. updateMobileKeyEnabled
     * and deleteMobileKey address a key by an integer id in the path.
     */
    @POST("mobile_keys")
    Single<MobileKeyJson> createMobileKey(@Query("mobile_key[device_type]") String deviceType, @Query("mobile_key[key]") String key);

    /**
     * The id fills {id} in the path, which Retrofit URL-encodes. enabled is a primitive, so it is
     * always sent as true or false.
     */
    @PUT("mobile_keys/{id}/enabled")
    Observable<APIResult> updateMobileKeyEnabled(@Path("id") int id, @Query("mobile_key[enabled]") boolean enabled);

    /**
     * Unlike the other DELETE calls here, the response body decodes into FieldError.
     */
    @DELETE("mobile_keys/{id}")
    Single<FieldError> deleteMobileKey(@Path("id") int id);

    @GET("status")
    Single<APIResult> getStatus();

    /**
     * The caller's version code is always sent, since a primitive int cannot be left out.
     */
    @GET("app_versions")
    Observable<AppVersionJson> getAppVersion(@Query("version_code") int currentVersionCode);

    /**
     * The same users path is also hit by PUT in updateUser and verifyPhoneNumber, each sending a
     * different set of user[...] fields. deleteUser adds the id to the path.
     */
    @GET("users")
    Observable<UserJson> getUser();

    @GET("packages/instagrams")
    Observable<PackageInstagramList> getPackageInstagrams();

    // 플레이박스 전체 플레이들 가져오기
    @GET("play_boxes")
    Single<PlayBoxesJson> getPlayBoxes();

    // 스토리박스 전체 스토리들 가져오기
    @GET("story_boxes")
    Observable<StoryBoxesJson> getStoryBoxes();

    // 검색어 목록
    @GET("search_words")
    Single<SearchWordsJson> getSearchWords();

    // 스토리박스 플레이 추가
    @POST("story_boxes")
    Observable<StoryBoxJson> addStoryBox(@Query("story_box[story_id]") int storyId);

    // 스토리박스 플레이 삭제
    @DELETE("story_boxes")
    Observable<APIResult> removeStoryBox(@Query("story_box[story_id]") int storyId);

    @POST("banners/impressions")
    Single<APIResult> postBannerImpressions(@Query("banner_ids[]") List<Integer> bannerIds, @Query("type") String type);

    // 플레이박스 플레이 추가
    @POST("play_boxes")
    Observable<PlayBoxJson> addPlayBox(@Query("play_box[play_id]") int playId);

    // 플레이박스 플레이 삭제
    @DELETE("play_boxes/remove_plays")
    Observable<ApiError> removePlayBoxes(@Query("play_ids[]") List<Integer> playIds);

    // growthclass
    @GET("growth_subclasses/landing")
    Observable<Response<GrowthClassListJson>> getGrowthClassLanding(
            @Query("amin") Integer amin,
            @Query("amax") Integer amax,
            @Query("category") String category,
            @Query("sort") String sort
    );

    @GET("growth_subclasses/landing/banners")
    Single<Banners> getGrowthClassBanners();

    @GET("growth_subclasses/{id}")
    Single<GrowthClassItemJson> getGrowthClassItem(
            @Path("id") int growthClassId
    );

    @GET("growth_subclasses/categories")
    Single<GrowthClassCategoryList> getGrowthClassCategories();

    @GET
    Observable<Response<GrowthClassListJson>> getGrowthClassListByUrl(
            @Url String url
    );

    @GET("my_growth_subclasses")
    Single<MyGrowthClassItem> getMyGrowthClassItems();

    @GET("growth_class_play_boxes")
    Single<GrowthClassPlayBoxesJson> getGrowthClassPlayBoxes(@Query("growth_subclass_id") int growthSubclassId);

    /**
     * Same shape as setPlayBoxChecked and setPackagePlayBoxChecked; only the path prefix differs,
     * and the id goes under the prefix this method names.
     */
    @POST("growth_class_play_boxes/{playBoxId}/checked")
    Single<APIResult> setGrowthClassPlayBoxChecked(@Path("playBoxId") int playBoxId, @Query("checked") boolean checked);

    @POST("growth_classes/purchase")
    Single<APIResult> purchaseGrowthClass(@Query("growth_subclass_id") int growthSubclassId);

    // 플레이 박스 확인 데이터
    @POST("play_boxes/{playBoxId}/checked")
    Single<APIResult> setPlayBoxChecked(@Path("playBoxId") int playBoxId, @Query("checked") boolean checked);

    /**
     * feed is a boxed Boolean, so null drops kid[feed] from the query. updateKid has no feed
     * field, and updateKidFeed changes it alone with a primitive that is always sent.
     */
    @POST("kids")
    Observable<KidJson> createKid(@Query("kid[fullname]") String fullname, @Query("kid[gender]") String gender, @Query("kid[birthday]") String birthday, @Query("kid[feed]") Boolean feed);

    /**
     * A null String argument is left out of the query rather than sent as an empty value.
     */
    @PUT("kids/{id}")
    Observable<APIResult> updateKid(@Path("id") int kidId, @Query("kid[fullname]") String fullname, @Query("kid[gender]") String gender, @Query("kid[birthday]") String birthday);

    @PUT("kids/{id}/update_feed")
    Observable<APIResult> updateKidFeed(@Path("id") int kidId, @Query("kid[feed]") boolean feed);

    @DELETE("kids/{id}")
    Observable<APIResult> deleteKid(@Path("id") int kidId);

    @DELETE("users/{user_id}")
    Single<APIResult> deleteUser(@Path("user_id") int userId);

    // 알림설정 얻기
    @GET("notification_settings")
    Observable<NotificationSettingJson> getNotificationSettings();

    // 알림설정 업데이트
    @PUT("notification_settings/{id}")
    Observable<APIResult> updateNotificationSetting(@Path("id") String notificationId, @Query("enabled") boolean enabled);

    // 유저 정보 업데이트
    @PUT("users")
    Observable<APIResult> updateUser(@Query("user[nickname]") String nickname, @Query("user[fullname]") String fullname,
                                     @Query("user[address1]") String address1, @Query("user[address2]") String address2);

    /**
     * The nested map is written into the request body by the converter Retrofit is built with.
     * Each outer key holds one inner map of string fields.
     */
    @PUT("users/update_password")
    Observable<APIResult> updatePassword(@Body Map<String, Map<String, String>> body);

    // sms 인증
    @PUT("users")
    Observable<ConfirmSmsResult> verifyPhoneNumber(@Query("user[phone_number]") String phoneNumber, @Query("user[authentication_code]") String authenticationCode);

    // 회원가입
    @POST("registrations")
    Observable<UserJson> signup(@Query("user[email]") String email, @Query("user[password]") String password, @Query("user[nickname]") String nickname,
                                      @Query("user[phone_number]") String phoneNumber, @Query("user[authentication_code]") String authenticationCode,
                                      @Query("user[friend_uid]") String friendUid, @Query("user[first_language]") String firstLanguage,
                                      @Query("user[notification_settings][marketing]") Boolean marketing, @Query("user[notification_settings][feed]") Boolean feed, @Query("user[notification_settings][regular]") Boolean regular);

    // SNS 회원가입
    @POST("registrations")
    Observable<UserJson> signupSns(@Query("user[email]") String email, @Query("user[nickname]") String nickname,
                                             @Query("user[phone_number]") String phoneNumber, @Query("user[authentication_code]") String authenticationCode,
                                             @Query("user[friend_uid]") String friendUid, @Query("user[first_language]") String firstLanguage,
                                             @Query("user[sns][provider]") String provider, @Query("user[sns][uid]") String uid,
                                             @Query("user[sns][token]") String accessToken, @Query("user[notification_settings][marketing]") Boolean marketing,
                                             @Query("user[notification_settings][feed]") Boolean feed, @Query("user[notification_settings][regular]") Boolean regular);

    // 로그인
    @POST("sessions")
    Observable<UserJson> login(@Query("session[email]") String email, @Query("session[password]") String password);

    // SNS 로그인
    @POST("sessions")
    Observable<UserJson> loginWithSns(@Query("session[sns][provider]") String provider, @Query("session[sns][token]") String accessToken);

    /**
     * Every filter is boxed, so null omits it: with category "toy" and all else null, the request
     * is packages/landing?category=toy. getPackageCount takes the same filters in the same order,
     * but getGrowthClassLanding puts amin and amax before category and sort, so positional
     * arguments do not carry over between them.
     */
    @GET("packages/landing")
    Observable<Response<PackagesData>> getPackagesLanding(
            @Query("category") String category,
            @Query("sort") String sort,
            @Query("amin") Integer amin,
            @Query("amax") Integer amax,
            @Query("pmin") Integer pmin,
            @Query("pmax") Integer pmax,
            @Query("best") Boolean best,
            @Query("coupon") Boolean isCoupon
    );

    @GET
    Observable<Response<PackagesData>> getPackagesByUrl(@Url String url);

    @GET
    Observable<Response<MyPackageListJson>> getMyPackagesByUrl(@Url String url);

    /**
     * Sends the same filter parameters as getPackagesLanding, but to packages/landing/count. It
     * returns only the decoded CountJson, so a non-2xx status errors the Single.
     */
    @GET("packages/landing/count")
    Single<CountJson> getPackageCount(
            @Query("category") String category,
            @Query("sort") String sort,
            @Query("amin") Integer amin,
            @Query("amax") Integer amax,
            @Query("pmin") Integer pmin,
            @Query("pmax") Integer pmax,
            @Query("best") Boolean best,
            @Query("coupon") Boolean isCoupon
    );

    @GET("packages/categories")
    Observable<PackageCategoryList> getPackageCategories();

    /**
     * Same path as getPackageCategories. A non-null categoryName adds category; with null, the two
     * calls send identical requests.
     */
    @GET("packages/categories")
    Observable<PackageCategoryList> getPackageCategoriesByName(@Query("category") String categoryName);

    @GET("packages/landing/banners")
    Single<Banners> getPackageBanners();

    @GET("search/package_play_boxes")
    Observable<MyPackageListJson> searchPackagePlayBoxes(@Query("q") String slug);

    @GET("packages/{id}")
    Observable<PackageDetailJson> getPackageDetail(@Path("id") int packageId);

    /**
     * OrderParam is serialized into the body by the configured converter. createOrderItem takes
     * the same type but posts to order_items and decodes OrderItemResp.
     */
    @POST("orders")
    Observable<OrderResp> createOrder(@Body OrderParam orderParam);

    @POST("order_items")
    Observable<OrderItemResp> createOrderItem(@Body OrderParam orderParam);

    @GET("package_play_boxes")
    Observable<PackagePlayBoxesJson> getPackagePlayBoxes(@Query("package_id") int packageId);

    @POST("package_play_boxes/{playBoxId}/checked")
    Single<APIResult> setPackagePlayBoxChecked(@Path("playBoxId") int playBoxId, @Query("checked") boolean checked);

    /**
     * Keeps the Response wrapper, unlike getFavoritePackagePlayBoxes. getMyPackagesByUrl returns
     * the same type for a URL the caller supplies.
     */
    @GET("package_play_boxes/list")
    Observable<Response<MyPackageListJson>> getMyPackageList();

    @GET("package_play_boxes/list/favorite")
    Single<MyPackageListJson> getFavoritePackagePlayBoxes();

    /**
     * favorite is a primitive boolean, so both setting and clearing send an explicit value.
     */
    @POST("my_packages/favorite")
    Single<APIResult> setPackageFavorite(@Query("package_id") int packageId, @Query("favorite") boolean favorite);

    @GET("wishlists")
    Observable<WishlistJson> getWishlists();

    /**
     * addWishlist and removeWishlist share the wishlists path and the wishlist[package_id] field
     * and differ only in verb. The DELETE carries its id in the query string too.
     */
    @POST("wishlists")
    Single<APIResult> addWishlist(@Query("wishlist[package_id]") int packageId);

    @DELETE("wishlists")
    Single<APIResult> removeWishlist(@Query("wishlist[package_id]") int packageId);

    @GET("coin_tables")
    Observable<CoinTableListJson> getCoinTables();

    /**
     * notificationId is a String, like the id in updateNotificationSetting, and is URL-encoded
     * into the path.
     */
    @POST("push_notifications/{notificationId}/impressions")
    Single<APIResult> postNotificationImpression(@Path("notificationId") String notificationId);
}
