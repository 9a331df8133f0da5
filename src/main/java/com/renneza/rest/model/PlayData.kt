/*
 * Describes one play item that both Moshi and Gson can read through the paired name annotations;
 * PlayDataJsonAdapter handles the Moshi side.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

/**
 * Only inPlayBox and premium have defaults, so only those two may be absent from Moshi input. The
 * adapter rejects input that lacks id or url, and url is the one string that may not be null.
 */
@JsonClass(generateAdapter = true)
data class PlayData(
    @Json(name = "id") @SerializedName("id") val id: Int,
    @Json(name = "name") @SerializedName("name") val name: String?,
    @Json(name = "short_effect") @SerializedName("short_effect") val short_effect: String?,
    @Json(name = "image_url") @SerializedName("image_url") val imageUrl: String?,
    @Json(name = "video_url") @SerializedName("video_url") val videoUrl: String?,
    @Json(name = "ages") @SerializedName("ages") val ages: String?,
    @Json(name = "development_area") @SerializedName("development_area") val developmentArea: String?,
    @Json(name = "in_play_box") @SerializedName("in_play_box") val inPlayBox: Boolean = false,
    @Json(name = "url") @SerializedName("url") val url: String,
    @Json(name = "share_url") @SerializedName("share_url") val shareUrl: String?,
    @Json(name = "share_text") @SerializedName("share_text") val shareText: String?,
    @Json(name = "category_name") @SerializedName("category_name") val categoryName: String?,
    @Json(name = "premium") @SerializedName("premium") val premium: Boolean = false,
)
