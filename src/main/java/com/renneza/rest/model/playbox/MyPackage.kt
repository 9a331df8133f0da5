/*
 * Gson model of a package entry that maps snake_case JSON keys onto fields; only squareImageUrl is
 * declared nullable.
 */
package com.renneza.rest.model.playbox

import com.google.gson.annotations.SerializedName

data class MyPackage(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("square_image_url") val squareImageUrl: String?,
    @field:SerializedName("favorite") val favorite: Boolean
)
