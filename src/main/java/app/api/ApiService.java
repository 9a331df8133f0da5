package app.api;

import M9.I_2;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import c8.p_2;
import c8.w_2;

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
    @GET("users/validation")
    p_2<APIResult> validateNickname(@Query("user[nickname]") String nickname);

    @POST("users/check_uid")
    w_2<APIResult> checkUid(@Query("uid") String nickname);

    @POST("users/send_sms_code")
    w_2<APIResult> sendSmsCode(@Query("phone_number") String phoneNumber);

    @POST("users/confirm_sms_code")
    w_2<ConfirmSmsResult> confirmSmsCode(@Query("phone_number") String phoneNumber,
                                            @Query("phone_sms_code") String phoneSmsCode);

    @PUT("users/update_first_language")
    w_2<APIResult> updateFirstLanguage(@Query("user[first_language]") String firstLanguage);

    @PUT("users/update_feed_scheduled_at")
    w_2<APIResult> updateFeedScheduledAt(@Query("user[feed_scheduled_at]") int scheduledAt);

    @POST("mobile_keys")
    w_2<MobileKeyJson> createMobileKey(@Query("mobile_key[device_type]") String deviceType, @Query("mobile_key[key]") String key);

    @PUT("mobile_keys/{id}/enabled")
    p_2<APIResult> updateMobileKeyEnabled(@Path("id") int id, @Query("mobile_key[enabled]") boolean enabled);

    @DELETE("mobile_keys/{id}")
    w_2<FieldError> deleteMobileKey(@Path("id") int id);

    @GET("status")
    w_2<APIResult> getStatus();

    @GET("app_versions")
    p_2<AppVersionJson> getAppVersion(@Query("version_code") int currentVersionCode);

    @GET("users")
    p_2<UserJson> getUser();

    @GET("packages/instagrams")
    p_2<PackageInstagramList> getPackageInstagrams();

    // 플레이박스 전체 플레이들 가져오기
    @GET("play_boxes")
    w_2<PlayBoxesJson> getPlayBoxes();

    // 스토리박스 전체 스토리들 가져오기
    @GET("story_boxes")
    p_2<StoryBoxesJson> getStoryBoxes();

    // 검색어 목록
    @GET("search_words")
    w_2<SearchWordsJson> getSearchWords();

    // 스토리박스 플레이 추가
    @POST("story_boxes")
    p_2<StoryBoxJson> addStoryBox(@Query("story_box[story_id]") int storyId);

    // 스토리박스 플레이 삭제
    @DELETE("story_boxes")
    p_2<APIResult> removeStoryBox(@Query("story_box[story_id]") int storyId);

    @POST("banners/impressions")
    w_2<APIResult> postBannerImpressions(@Query("banner_ids[]") List<Integer> bannerIds, @Query("type") String type);

    // 플레이박스 플레이 추가
    @POST("play_boxes")
    p_2<PlayBoxJson> addPlayBox(@Query("play_box[play_id]") int playId);

    // 플레이박스 플레이 삭제
    @DELETE("play_boxes/remove_plays")
    p_2<ApiError> removePlayBoxes(@Query("play_ids[]") List<Integer> playIds);

    // growthclass
    @GET("growth_subclasses/landing")
    p_2<I_2<GrowthClassListJson>> getGrowthClassLanding(
            @Query("amin") Integer amin,
            @Query("amax") Integer amax,
            @Query("category") String category,
            @Query("sort") String sort
    );

    @GET("growth_subclasses/landing/banners")
    w_2<Banners> getGrowthClassBanners();

    @GET("growth_subclasses/{id}")
    w_2<GrowthClassItemJson> getGrowthClassItem(
            @Path("id") int growthClassId
    );

    @GET("growth_subclasses/categories")
    w_2<GrowthClassCategoryList> getGrowthClassCategories();

    @GET
    p_2<I_2<GrowthClassListJson>> getGrowthClassListByUrl(
            @Url String url
    );

    @GET("my_growth_subclasses")
    w_2<MyGrowthClassItem> getMyGrowthClassItems();

    @GET("growth_class_play_boxes")
    w_2<GrowthClassPlayBoxesJson> getGrowthClassPlayBoxes(@Query("growth_subclass_id") int growthSubclassId);

    @POST("growth_class_play_boxes/{playBoxId}/checked")
    w_2<APIResult> setGrowthClassPlayBoxChecked(@Path("playBoxId") int playBoxId, @Query("checked") boolean checked);

    @POST("growth_classes/purchase")
    w_2<APIResult> purchaseGrowthClass(@Query("growth_subclass_id") int growthSubclassId);

    // 플레이 박스 확인 데이터
    @POST("play_boxes/{playBoxId}/checked")
    w_2<APIResult> setPlayBoxChecked(@Path("playBoxId") int playBoxId, @Query("checked") boolean checked);

    @POST("kids")
    p_2<KidJson> createKid(@Query("kid[fullname]") String fullname, @Query("kid[gender]") String gender, @Query("kid[birthday]") String birthday, @Query("kid[feed]") Boolean feed);

    @PUT("kids/{id}")
    p_2<APIResult> updateKid(@Path("id") int kidId, @Query("kid[fullname]") String fullname, @Query("kid[gender]") String gender, @Query("kid[birthday]") String birthday);

    @PUT("kids/{id}/update_feed")
    p_2<APIResult> updateKidFeed(@Path("id") int kidId, @Query("kid[feed]") boolean feed);

    @DELETE("kids/{id}")
    p_2<APIResult> deleteKid(@Path("id") int kidId);

    @DELETE("users/{user_id}")
    w_2<APIResult> deleteUser(@Path("user_id") int userId);

    // 알림설정 얻기
    @GET("notification_settings")
    p_2<NotificationSettingJson> getNotificationSettings();

    // 알림설정 업데이트
    @PUT("notification_settings/{id}")
    p_2<APIResult> updateNotificationSetting(@Path("id") String notificationId, @Query("enabled") boolean enabled);

    // 유저 정보 업데이트
    @PUT("users")
    p_2<APIResult> updateUser(@Query("user[nickname]") String nickname, @Query("user[fullname]") String fullname,
                                     @Query("user[address1]") String address1, @Query("user[address2]") String address2);

    @PUT("users/update_password")
    p_2<APIResult> updatePassword(@Body Map<String, Map<String, String>> body);

    // sms 인증
    @PUT("users")
    p_2<ConfirmSmsResult> verifyPhoneNumber(@Query("user[phone_number]") String phoneNumber, @Query("user[authentication_code]") String authenticationCode);

    // 회원가입
    @POST("registrations")
    p_2<UserJson> registerUser(@Query("user[email]") String email, @Query("user[password]") String password, @Query("user[nickname]") String nickname,
                                      @Query("user[phone_number]") String phoneNumber, @Query("user[authentication_code]") String authenticationCode,
                                      @Query("user[friend_uid]") String friendUid, @Query("user[first_language]") String firstLanguage,
                                      @Query("user[notification_settings][marketing]") Boolean marketing, @Query("user[notification_settings][feed]") Boolean feed, @Query("user[notification_settings][regular]") Boolean regular);

    // SNS 회원가입
    @POST("registrations")
    p_2<UserJson> registerUserWithSns(@Query("user[email]") String email, @Query("user[nickname]") String nickname,
                                             @Query("user[phone_number]") String phoneNumber, @Query("user[authentication_code]") String authenticationCode,
                                             @Query("user[friend_uid]") String friendUid, @Query("user[first_language]") String firstLanguage,
                                             @Query("user[sns][provider]") String provider, @Query("user[sns][uid]") String uid,
                                             @Query("user[sns][token]") String accessToken, @Query("user[notification_settings][marketing]") Boolean marketing,
                                             @Query("user[notification_settings][feed]") Boolean feed, @Query("user[notification_settings][regular]") Boolean regular);

    // 로그인
    @POST("sessions")
    p_2<UserJson> login(@Query("session[email]") String email, @Query("session[password]") String password);

    // SNS 로그인
    @POST("sessions")
    p_2<UserJson> loginWithSns(@Query("session[sns][provider]") String provider, @Query("session[sns][token]") String accessToken);

    @GET("packages/landing")
    p_2<I_2<PackagesData>> getPackagesLanding(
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
    p_2<I_2<PackagesData>> getPackagesByUrl(@Url String url);

    @GET
    p_2<I_2<MyPackageListJson>> getMyPackagesByUrl(@Url String url);

    @GET("packages/landing/count")
    w_2<CountJson> getPackageCount(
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
    p_2<PackageCategoryList> getPackageCategories();

    @GET("packages/categories")
    p_2<PackageCategoryList> getPackageCategoriesByName(@Query("category") String categoryName);

    @GET("packages/landing/banners")
    w_2<Banners> getPackageBanners();

    @GET("search/package_play_boxes")
    p_2<MyPackageListJson> searchPackagePlayBoxes(@Query("q") String slug);

    @GET("packages/{id}")
    p_2<PackageDetailJson> getPackageDetail(@Path("id") int packageId);

    @POST("orders")
    p_2<OrderResp> createOrder(@Body OrderParam orderParam);

    @POST("order_items")
    p_2<OrderItemResp> createOrderItem(@Body OrderParam orderParam);

    @GET("package_play_boxes")
    p_2<PackagePlayBoxesJson> getPackagePlayBoxes(@Query("package_id") int packageId);

    @POST("package_play_boxes/{playBoxId}/checked")
    w_2<APIResult> setPackagePlayBoxChecked(@Path("playBoxId") int playBoxId, @Query("checked") boolean checked);

    @GET("package_play_boxes/list")
    p_2<I_2<MyPackageListJson>> getMyPackageList();

    @GET("package_play_boxes/list/favorite")
    w_2<MyPackageListJson> getFavoritePackagePlayBoxes();

    @POST("my_packages/favorite")
    w_2<APIResult> setPackageFavorite(@Query("package_id") int packageId, @Query("favorite") boolean favorite);

    @GET("wishlists")
    p_2<WishlistJson> getWishlists();

    @POST("wishlists")
    w_2<APIResult> addWishlist(@Query("wishlist[package_id]") int packageId);

    @DELETE("wishlists")
    w_2<APIResult> removeWishlist(@Query("wishlist[package_id]") int packageId);

    @GET("coin_tables")
    p_2<CoinTableListJson> getCoinTables();

    @POST("push_notifications/{notificationId}/impressions")
    w_2<APIResult> postNotificationImpression(@Path("notificationId") String notificationId);
}
