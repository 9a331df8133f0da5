package com.renneza.rest.model

import com.squareup.moshi.Json

/**
 * Kind of a feed item: which of play, story, test or theme_play it carries.
 */
enum class FeedCategory {
    @Json(name = "play") PLAY,
    @Json(name = "story") STORY,
    @Json(name = "test") TEST,
    @Json(name = "theme_play") THEME_PLAY
}
