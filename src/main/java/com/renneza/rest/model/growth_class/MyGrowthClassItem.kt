package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName

/**
 * Body of GET my_growth_subclasses: the growth classes the user bought.
 */
data class MyGrowthClassItem(
    @SerializedName("growth_subclasses") val data: List<GrowthSubclassJson>
)
