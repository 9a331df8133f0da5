/*
 * Story record mapped from a JSON object with text, media, share and premium fields. Each property
 * carries the same snake_case key for both Gson and Moshi, so either library reads the same JSON.
 * Moshi uses StoryDataJsonAdapter for it. Only inStoryBox has a default, false, which that adapter
 * applies when in_story_box is absent. The keys id, title, url and premium must be present and
 * non-null, while the other keys may be absent or null.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryData(
    @SerializedName("id") @Json(name = "id") val id: Int,
    @SerializedName("category") @Json(name = "category") val category: String?,
    @SerializedName("category_name") @Json(name = "category_name") val categoryName: String?,
    @SerializedName("title") @Json(name = "title") val title: String,
    @SerializedName("sanitized_content") @Json(name = "sanitized_content") val sanitizedContent: String?,
    @SerializedName("image_url") @Json(name = "image_url") val imageUrl: String?,
    @SerializedName("image_width") @Json(name = "image_width") val imageWidth: Int?,
    @SerializedName("image_height") @Json(name = "image_height") val imageHeight: Int?,
    @SerializedName("url") @Json(name = "url") val url: String,
    @SerializedName("share_url") @Json(name = "share_url") val shareUrl: String?,
    @SerializedName("share_text") @Json(name = "share_text") val shareText: String?,
    @SerializedName("video_url") @Json(name = "video_url") val videoUrl: String?,
    @SerializedName("in_story_box") @Json(name = "in_story_box") val inStoryBox: Boolean = false,
    @SerializedName("premium") @Json(name = "premium") val premium: Boolean
)
