/*
 * Wraps the list of recommended package groups; the list is empty when the argument is omitted.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedPackageListJson(
    @SerializedName("recommended_packages") @Json(name = "recommended_packages") val items: List<RecommendedPackageJson?>? = emptyList()
)
