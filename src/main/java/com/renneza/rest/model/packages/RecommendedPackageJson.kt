/*
 * Holds one titled group of recommended packages, with JSON names given for both Gson and Moshi;
 * either field may be null.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendedPackageJson(
    @SerializedName("title") @Json(name = "title") val title: String?,
    @SerializedName("packages") @Json(name = "packages") val packages: List<PackageItem?>?
)
