/*
 * Describes the home feed response read through Moshi. A top-level object's "feeds" array becomes
 * a list of Item records, and each record carries date strings, a category and optional play,
 * story, test and theme-play payloads. The @JsonClass annotations pair each class with its
 * adapter, HomeJsonJsonAdapter or HomeJson_ItemJsonAdapter.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeJson(
    @Json(name = "feeds")
    val items: List<Item>?
) {
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "id")
        val id: Int = 0,

        @Json(name = "display_date")
        val displayDate: String? = "",

        @Json(name = "feed_date")
        val feedDate: String? = "",

        @Json(name = "date")
        val date: String? = "",

        @Json(name = "days_old")
        val daysOld: Int = 0,

        @Json(name = "event_date")
        val eventDate: String? = "",

        @Json(name = "category")
        val category: FeedCategory? = null,

        @Json(name = "category_name")
        val categoryName: String? = "",

        @Json(name = "title")
        val title: String? = "",

        @Json(name = "content")
        val content: String? = null,

        @Json(name = "play")
        val play: PlayData? = null,

        @Json(name = "story")
        val story: StoryData? = null,

        @Json(name = "test")
        val test: TestData? = null,

        @Json(name = "theme_play")
        val themePlay: ThemePlayData? = null
    )
}
