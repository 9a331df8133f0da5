/*
 * Gson model pairing a category's "category" value with its "category_name", exposed as name.
 */
package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName

data class GrowthClassCategory(
        val category: String,
        @SerializedName("category_name")
        val name: String
)
