package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * One child of the user. feed marks the child the feed follows; birthday is yyyy-MM-dd.
 */
data class KidData(
    @SerializedName("id") val id: Int,
    @SerializedName("fullname") val fullname: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("birthday") val birthday: String,
    @SerializedName("profile_image_url") val profileImageUrl: String,
    @SerializedName("feed_screenname") val feedScreenname: String,
    @SerializedName("feed") val feed: Boolean,
    @SerializedName("days_old") val daysOld: Int
)
