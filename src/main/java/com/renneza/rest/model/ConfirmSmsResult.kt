package com.renneza.rest.model

import Z5.c_2

/**
 * Unlike APIResult, message and code are non-null and default to empty strings.
 */
data class ConfirmSmsResult(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String = "",
    @field:c_2("authentication_code") val code: String = ""
)
