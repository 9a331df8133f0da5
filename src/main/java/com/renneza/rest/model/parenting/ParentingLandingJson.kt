/*
 * Wraps the landing data under the parenting key, for both Gson and Moshi; the value may be null.
 */
package com.renneza.rest.model.parenting

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentingLandingJson(
    @SerializedName("parenting") @Json(name = "parenting") val data: ParentingLandingData?
)
