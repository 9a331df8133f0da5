package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Error body with a general message and per-field errors. All defaults, so ErrorUtil can build an
 * empty one with newInstance().
 */
data class FieldErrorsJson(
    @SerializedName("message") val message: String = "",
    @SerializedName("errors") val errors: List<FieldError>? = null
)
