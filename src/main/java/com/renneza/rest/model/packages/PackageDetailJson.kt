package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

/**
 * Body of GET packages/{id}: the package under "package".
 */
data class PackageDetailJson(
    @SerializedName("package") val data: PackageJson
)
