/*
 * Wraps the play_box object of a response; equality, hashing and toString all delegate to the
 * wrapped PlayBoxData.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

class PlayBoxJson {
    /**
     * This lateinit property stays unset when the JSON lacks play_box, and then equals, hashCode
     * and toString throw on reading it.
     */
    @SerializedName("play_box")
    lateinit var playBox: PlayBoxData
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PlayBoxJson) return false
        return playBox == o.playBox
    }

    override fun hashCode(): Int {
        return playBox.hashCode()
    }

    override fun toString(): String {
        return "PlayBoxJson(playBox=$playBox)"
    }
}
