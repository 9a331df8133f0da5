package com.renneza.rest.model

import Z5.c_2

/**
 * All three properties are non-null with no defaults, so each must be supplied.
 */
data class EventJson(
    @field:c_2("image_url") var imageUrl: String,
    @field:c_2("title") var title: String,
    @field:c_2("url") var url: String,
)
