/*
 * Wrapper for the "growth_subclasses" array, which is nullable and may arrive as null.
 */
package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName

data class GrowthClassListJson(
        @SerializedName("growth_subclasses") val growthClasses: List<GrowthSubclassJson>?
)
