/*
 * Moshi model for one news story, where only id is required and the other fields may be null.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCardNewsJson(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "url") val url: String?
)
