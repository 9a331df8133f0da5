/*
 * Title, description and tip texts, each defaulting to an empty string.
 */
package com.renneza.rest.model.growth_class

data class GrowthClassComponentJson(
        val title: String= "",
        val description: String= "",
        val tip: String= ""
)
