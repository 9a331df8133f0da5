package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import Z5.c_2

@JsonClass(generateAdapter = true)
data class PlayData(
    @Json(name = "id") @c_2("id") val id: Int,
    @Json(name = "name") @c_2("name") val name: String?,
    @Json(name = "short_effect") @c_2("short_effect") val short_effect: String?,
    @Json(name = "image_url") @c_2("image_url") val imageUrl: String?,
    @Json(name = "video_url") @c_2("video_url") val videoUrl: String?,
    @Json(name = "ages") @c_2("ages") val ages: String?,
    @Json(name = "development_area") @c_2("development_area") val developmentArea: String?,
    @Json(name = "in_play_box") @c_2("in_play_box") val inPlayBox: Boolean = false,
    @Json(name = "url") @c_2("url") val url: String,
    @Json(name = "share_url") @c_2("share_url") val shareUrl: String?,
    @Json(name = "share_text") @c_2("share_text") val shareText: String?,
    @Json(name = "category_name") @c_2("category_name") val categoryName: String?,
    @Json(name = "premium") @c_2("premium") val premium: Boolean = false,
)
