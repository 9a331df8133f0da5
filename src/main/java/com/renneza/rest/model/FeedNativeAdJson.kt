/*
 * Gson envelope holding the ad found under the native_ad key, which may be null.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

data class FeedNativeAdJson(@SerializedName("native_ad") var data: FeedNativeAd?)
