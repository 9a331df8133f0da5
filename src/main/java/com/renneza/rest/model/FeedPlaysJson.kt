/*
 * Describes the JSON feed of plays: a wrapper object whose "plays" array maps to items, and each
 * element is a PlayJson whose snake_case keys map to camelCase properties. Defaults apply only to
 * absent keys; a key sent as null gives null for the nullable fields.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedPlaysJson(
    @Json(name = "plays")
    val items: List<PlayJson>? = emptyList()
) {
    /**
     * Every property has a default, so a missing key yields an empty string, zero, false, or null
     * for videoUrl.
     */
    @JsonClass(generateAdapter = true)
    data class PlayJson(
        @Json(name = "id")
        val id: Int = 0,
        @Json(name = "name")
        val name: String? = "",
        @Json(name = "short_effect")
        val shortEffect: String? = "",
        @Json(name = "image_url")
        val imageUrl: String? = "",
        @Json(name = "video_url")
        val videoUrl: String? = null,
        @Json(name = "ages")
        val ages: String? = "",
        @Json(name = "development_area")
        val developmentArea: String? = "",
        @Json(name = "url")
        val url: String? = "",
        @Json(name = "share_url")
        val shareUrl: String? = "",
        @Json(name = "share_text")
        val shareText: String? = "",
        @Json(name = "category_name")
        val categoryName: String? = "",
        @Json(name = "premium")
        val premium: Boolean = false,
        @Json(name = "view_count")
        val viewCount: Int = 0,
        @Json(name = "comments_count")
        val commentsCount: Int = 0
    )
}
