package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Body of GET play_boxes: the user's play boxes in order.
 */
data class PlayBoxesJson(
    @SerializedName("play_boxes") val playBoxes: List<PlayBoxData>
)
