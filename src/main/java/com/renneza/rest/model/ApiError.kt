package com.renneza.rest.model

import Z5.c_2

data class ApiError(
    @field:c_2("message") private val _message: String? = null,
    @field:c_2("error") private val error: String? = null,
    @field:c_2("errors") private val errors: String? = null
) {
    /**
     * Uses the first non-null of message, error and errors, else an empty string; computed once on
     * first access.
     */
    val errorMessage by lazy { _message ?: error ?: errors ?: "" }
}
