/*
 * Gson wrapper that unpacks a single subclass from the "growth_subclass" key.
 */
package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName

data class GrowthClassItemJson(
        @SerializedName("growth_subclass") val growthClass: GrowthSubclassJson
)
