package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Pairs its own "id" with the nested "story" object, which carries a separate id.
 */
data class StoryJson(
    @SerializedName("id") val id: Int,
    @SerializedName("story") val story: StoryData
)
