/*
 * Gson model for an error body whose text may arrive under any of three keys.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

data class ApiError(
    @field:SerializedName("message") private val _message: String? = null,
    @field:SerializedName("error") private val error: String? = null,
    @field:SerializedName("errors") private val errors: String? = null
) {
    /**
     * Uses the first non-null of message, error and errors, or an empty string if all are null,
     * and computes it once on first access.
     */
    val errorMessage by lazy { _message ?: error ?: errors ?: "" }
}
