/*
 * Holds one comment-like entry decoded by Moshi. Only id is non-null, so a response that lacks id
 * or carries null for it fails, while every other field may be absent or null.
 */
package com.renneza.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key body fills content; the other keys map to the same names in camel case.
 */
@JsonClass(generateAdapter = true) data class FeedCommentLikeJson(@param:Json(name = "id") val id: Int,
                                                                  @param:Json(name = "title") val title: String?,
                                                                  @param:Json(name = "body") val content: String?,
                                                                  @param:Json(name = "nickname") val nickname: String?,
                                                                  @param:Json(name = "by_me") val byMe: Boolean?,
                                                                  @param:Json(name = "likes_count") val likesCount: Int?,
                                                                  @param:Json(name = "url") val url: String?)
