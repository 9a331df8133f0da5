package com.renneza.rest.model

import Z5.c_2

data class UserData(
    @c_2("id") val id: Int,
    @c_2("email") val email: String?,
    @c_2("nickname") var nickname: String?,
    @c_2("fullname") var fullname: String?,
    @c_2("address1") var address1: String?,
    @c_2("address2") var address2: String?,
    @c_2("first_language") var firstLanguage: String?,
    @c_2("phone_number") var phoneNumber: String?,
    @c_2("phone_number_certified") var phoneNumberCertified: Boolean,
    @c_2("admin") val admin: Boolean?,
    @c_2("authentication_token") val authenticationToken: String?,
    @c_2("profile_image_url") val profileImageUrl: String?,
    @c_2("play_boxes_count") val playBoxesCount: Int,
    @c_2("play_comments_count") val playCommentsCount: Int,
    @c_2("my_story_boxes_count") val myStoryBoxesCount: Int,
    @c_2("story_comments_count") val storyCommentsCount: Int,
    @c_2("my_package_play_boxes_count") val myPackagePlayBoxesCount: Int,
    @c_2("my_growth_class_play_boxes_count") val myGrowthClassPlayBoxesCount: Int,
    @c_2("cart_items_count") val cartItemsCount: Int,
    @c_2("coupon_count") val couponCount: Int,
    @c_2("wishlists_count") val wishlistCount: Int,
    @c_2("feed_kid_age") val feedKidAge: Int,
    @c_2("feed_kid_month") val feedKidMonth: Int,
    @c_2("feed_scheduled_at") val feedScheduledAt: Int,
    @c_2("coin") var coin: Double,
    @c_2("point") val point: Int,
    @c_2("kids") val kids: List<KidData>,
    @c_2("gender") val gender: String?,
    @c_2("uid") val uid: String?,
    @c_2("show_feed") val showFeed: Boolean,
    @c_2("mobile_keys") val mobileKeys: List<MobileKeys>,
) {
    companion object {
        /**
         * Exposes EMPTY to Java as a static field, without a getter.
         */
        @JvmField
        val EMPTY = UserData(
            -1, null, null, null, null, null, null,
            null, false, null, null, null, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0.0, 0, ArrayList(), null, null, false, emptyList()
        )
    }

    data class MobileKeys(
        @c_2("id") val id: Int,
        @c_2("device_type") val deviceType: String?,
        @c_2("key") val key: String,
        @c_2("enabled") val enabled: Boolean,
    ) {
        /**
         * Compares the same four fields that hashCode mixes, so objects that are equal always hash
         * alike. Add or drop a field in both places together.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobileKeys) return false
            if (id != other.id) return false
            if (deviceType != other.deviceType) return false
            if (key != other.key) return false
            if (enabled != other.enabled) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds each field in with a factor of 31. A null deviceType counts as 0, and enabled
            // counts as 1 or 0. For example, id 2, null type and a key hashing to 5, enabled,
            // gives ((2*31+0)*31+5)*31+1 = 59,777.
            var result = id
            result = 31 * result  + (deviceType?.hashCode() ?: 0)
            result = 31 * result + key.hashCode()
            result = 31 * result + (if (enabled) 1 else 0)
            return result
        }
    }
}
