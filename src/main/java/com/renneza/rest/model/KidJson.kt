package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST kids: the created child under "kid".
 */
data class KidJson(
    @SerializedName("kid") val kid: KidData
)
