package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * One server-side validation error: the input's field name and its message.
 */
data class FieldError(
    @SerializedName("field") val field: String = "",
    @SerializedName("message") val message: String = ""
)
