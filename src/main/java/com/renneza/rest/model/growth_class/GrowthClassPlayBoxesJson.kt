/*
 * Wrapper for the "growth_class_play_boxes" array of PlayBoxData, with an empty-list default.
 */
package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName
import com.renneza.rest.model.PlayBoxData

data class GrowthClassPlayBoxesJson(
        @SerializedName("growth_class_play_boxes") val boxes : List<PlayBoxData> = emptyList()
)
