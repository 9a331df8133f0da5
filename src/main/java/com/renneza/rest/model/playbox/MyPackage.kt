package com.renneza.rest.model.playbox

import Z5.c_2

/**
 * Each property is bound to the snake_case JSON key named in its annotation.
 */
data class MyPackage(
    @field:c_2("id") val id: Int,
    @field:c_2("title") val title: String,
    @field:c_2("square_image_url") val squareImageUrl: String?,
    @field:c_2("favorite") val favorite: Boolean
)
