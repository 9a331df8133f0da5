package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

/**
 * A created order; status "ready" means it can be paid on the web order page.
 */
data class Order(
    @SerializedName("id") val id: Int,
    @SerializedName("status") val status: String?
)
