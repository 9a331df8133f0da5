package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Error body of sign-up: per-field errors (nickname, email, password, phone_number, ...).
 */
data class SignUpErrors(
    @SerializedName("errors") val errors: List<FieldError>? = null
)
