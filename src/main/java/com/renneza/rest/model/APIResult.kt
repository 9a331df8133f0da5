/*
 * Gson model for a success flag and an optional message from an API call.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

data class APIResult(
    @field:SerializedName("success") var success: Boolean = false,
    @field:SerializedName("message") var message: String? = null
)
