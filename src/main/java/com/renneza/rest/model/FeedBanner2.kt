/*
 * Holds a list of banners together with a position, and both are private.
 */
package com.renneza.rest.model

data class FeedBanner2(
    private var position: Int = 0,

    private var banners: List<BannerJson>
)
