package com.renneza.rest.model

import Z5.c_2

/**
 * success defaults to false and message to null when the constructor omits them.
 */
data class APIResult(
    @field:c_2("success") var success: Boolean = false,
    @field:c_2("message") var message: String? = null
)
