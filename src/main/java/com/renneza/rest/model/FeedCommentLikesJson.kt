/*
 * Wraps the list of like entries found under the comments key; the list itself may be null.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class FeedCommentLikesJson(@param:Json(name = "comments") val data:
                                                                 List<FeedCommentLikeJson>?)
