/*
 * Gson model for an event entry with an image, a title and a link.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

data class EventJson(
    @field:SerializedName("image_url") var imageUrl: String,
    @field:SerializedName("title") var title: String,
    @field:SerializedName("url") var url: String,
)
