/*
 * Holds a reward result, a message and a coin amount, which Gson fills into private fields.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

class RewardResultJson {
    @SerializedName("message")
    private var message: String = ""

    @SerializedName("coin")
    private var coin: Double = 0.0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RewardResultJson) return false
        if (message != o.message) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0 stays distinct from -0.0,
        // which matches Double.hashCode.
        return coin.compareTo(o.coin) == 0
    }

    override fun hashCode(): Int {
        return message.hashCode() * 31 + coin.hashCode()
    }

    override fun toString(): String {
        return "RewardResultJson(message=$message, coin=$coin)"
    }
}
