/*
 * Holds a user profile parsed from JSON by Gson, with each property bound to the snake_case key in
 * its @SerializedName annotation. Most properties are read-only, but the nickname, fullname,
 * addresses, language, phone fields and coin are var, so they can be changed in place. A nested
 * MobileKeys type holds per-device key records, and EMPTY gives a fixed placeholder user.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable String fields allow keys that are missing or null in the JSON, while the counts, flags
 * and coin have non-null primitive types.
 */
data class UserData(
    @SerializedName("id") val id: Int,
    @SerializedName("email") val email: String?,
    @SerializedName("nickname") var nickname: String?,
    @SerializedName("fullname") var fullname: String?,
    @SerializedName("address1") var address1: String?,
    @SerializedName("address2") var address2: String?,
    @SerializedName("first_language") var firstLanguage: String?,
    @SerializedName("phone_number") var phoneNumber: String?,
    @SerializedName("phone_number_certified") var phoneNumberCertified: Boolean,
    @SerializedName("admin") val admin: Boolean?,
    @SerializedName("authentication_token") val authenticationToken: String?,
    @SerializedName("profile_image_url") val profileImageUrl: String?,
    @SerializedName("play_boxes_count") val playBoxesCount: Int,
    @SerializedName("play_comments_count") val playCommentsCount: Int,
    @SerializedName("my_story_boxes_count") val myStoryBoxesCount: Int,
    @SerializedName("story_comments_count") val storyCommentsCount: Int,
    @SerializedName("my_package_play_boxes_count") val myPackagePlayBoxesCount: Int,
    @SerializedName("my_growth_class_play_boxes_count") val myGrowthClassPlayBoxesCount: Int,
    @SerializedName("cart_items_count") val cartItemsCount: Int,
    @SerializedName("coupon_count") val couponCount: Int,
    @SerializedName("wishlists_count") val wishlistCount: Int,
    @SerializedName("feed_kid_age") val feedKidAge: Int,
    @SerializedName("feed_kid_month") val feedKidMonth: Int,
    @SerializedName("feed_scheduled_at") val feedScheduledAt: Int,
    @SerializedName("coin") var coin: Double,
    @SerializedName("point") val point: Int,
    @SerializedName("kids") val kids: MutableList<KidData>,
    @SerializedName("gender") val gender: String?,
    @SerializedName("uid") val uid: String?,
    @SerializedName("show_feed") val showFeed: Boolean,
    @SerializedName("mobile_keys") val mobileKeys: List<MobileKeys>,
) {
    companion object {
        @JvmField
        val EMPTY = UserData(
            -1, null, null, null, null, null, null,
            null, false, null, null, null, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0.0, 0, ArrayList(), null, null, false, emptyList()
        )
    }

    data class MobileKeys(
        @SerializedName("id") val id: Int,
        @SerializedName("device_type") val deviceType: String?,
        @SerializedName("key") val key: String,
        @SerializedName("enabled") val enabled: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileKeys) return false
            if (id != other.id) return false
            if (deviceType != other.deviceType) return false
            if (key != other.key) return false
            if (enabled != other.enabled) return false
            return true
        }

        /**
         * Combines the same four fields that equals compares, so equal keys always give equal
         * hashes; for example, id 1, a null deviceType and enabled true give
         * ((1*31+0)*31+key.hashCode())*31+1, and Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result  + (deviceType?.hashCode() ?: 0)
            result = 31 * result + key.hashCode()
            result = 31 * result + (if (enabled) 1 else 0)
            return result
        }
    }
}
