/*
 * Gson wrapper that reads the "growth_subclass_categories" array into GrowthClassCategory items.
 */
package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName

data class GrowthClassCategoryList(
        @SerializedName("growth_subclass_categories")
        val categories: List<GrowthClassCategory>
)
