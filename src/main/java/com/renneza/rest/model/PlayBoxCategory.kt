package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Kind of a play box entry: which of play, story or test it carries.
 */
enum class PlayBoxCategory {
    @SerializedName("play") PLAY,
    @SerializedName("story") STORY,
    @SerializedName("test") TEST
}
