/*
 * Models the feed banner response as nested immutable classes: a wrapper holding one FeedBanner,
 * which holds four optional lists of BannerJson entries. Moshi code generation builds the
 * companion adapters, which match JSON keys through the @Json names below.
 */
package com.renneza.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedBannersJson constructor(
    @Json(name = "feed_banner")
    val feedBanner: FeedBanner? = FeedBanner()
) {
    @JsonClass(generateAdapter = true)
    data class FeedBanner constructor(
        @Json(name = "top_banners")
        val topBanners: List<BannerJson>? = listOf(),
        @Json(name = "bottom_banners")
        val bottomBanners: List<BannerJson>? = listOf(),
        @Json(name = "open_popups")
        val openPopups: List<BannerJson>? = listOf(),
        @Json(name = "close_popups")
        val closePopups: List<BannerJson>? = listOf()
    ) {
        /**
         * Only id, imageWidth and imageHeight lack defaults, so a JSON object must supply them;
         * the three strings default to empty when their keys are absent.
         */
        @JsonClass(generateAdapter = true)
        data class BannerJson constructor(
            @Json(name = "id")
            val id: Int,
            @Json(name = "image_width")
            val imageWidth: Int,
            @Json(name = "image_height")
            val imageHeight: Int,
            @Json(name = "image_url")
            val imageUrl: String? = "",
            @Json(name = "text")
            val text: String? = "",
            @Json(name = "url")
            val url: String? = ""
        )
    }
}
