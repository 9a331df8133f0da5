/*
 * Moshi model that wraps the list of stories read from the stories key.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCardNewsListJson(
    @Json(name = "stories") val data: List<FeedCardNewsJson>?
)
