/*
 * Moshi-mapped model of a feed response: an optional today_offer object holding a title and a list
 * under the packages key, each entry a package with an id, title, price strings and an image
 * address.
 */
package com.renneza.rest.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedTodayOfferJson(
    @Json(name = "today_offer") val data: TodayOffer?
) {

    @JsonClass(generateAdapter = true)
    data class TodayOffer (
        @Json(name = "title") val title: String?,
        @Json(name = "packages") val bottomBanners: List<PackageJson?>?
    ) {

        /**
         * Only id is non-nullable, so its adapter rejects a package whose id is absent or null.
         */
        @JsonClass(generateAdapter = true)
        data class PackageJson(
            @Json(name = "id") val id: Int,
            @Json(name = "title") val title: String?,
            @Json(name = "original_price") val originalPrice: String?,
            @Json(name = "display_sales_price") val salesPrice: String?,
            @Json(name = "display_discount_rate") val discountRate: String?,
            @Json(name = "image_url") val imageUrl: String?
        )
    }
}
