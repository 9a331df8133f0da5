/*
 * Describes the JSON shape of a feed response: an object whose stories array holds story records
 * with id, text, image, link, share, video and counter fields mapped from snake_case keys. Every
 * property has a default, so a key missing from the JSON still leaves a value in the object.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedStoryJson(
    @Json(name = "stories") val items: List<StoryJson>? = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class StoryJson(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "category") val category: String? = "",
        @Json(name = "category_name") val categoryName: String? = "",
        @Json(name = "title") val title: String? = "",
        @Json(name = "sanitized_content") val sanitizedContent: String? = "",
        @Json(name = "image_url") val imageUrl: String? = "",
        @Json(name = "image_width") val imageWidth: Int? = 0,
        @Json(name = "image_height") val imageHeight: Int? = 0,
        @Json(name = "url") val url: String? = "",
        @Json(name = "share_url") val shareUrl: String? = "",
        @Json(name = "share_text") val shareText: String? = "",
        @Json(name = "video_url") val videoUrl: String? = "",
        @Json(name = "premium") val premium: Boolean = false,

        @Json(name = "view_count") val viewCount: Int = 0,
        @Json(name = "comments_count") val commentsCount: Int = 0
    )
}
