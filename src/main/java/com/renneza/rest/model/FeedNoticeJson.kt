/*
 * Moshi model for a feed notice; notice defaults to null when the key is absent.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class FeedNoticeJson(@param:Json(name = "notice") val notice:
                                                           String? = null)
