/*
 * Gson model for an SMS confirmation reply, including the authentication code it returns.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

data class ConfirmSmsResult(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String = "",
    @field:SerializedName("authentication_code") val code: String = ""
)
