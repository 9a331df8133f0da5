/*
 * Carries three notification flags (feed, marketing, regular), each paired with a description
 * string, as read by Gson. Instances are compared by all six values.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

class NotificationSetting {
    /**
     * Gson creates instances through the implicit no-argument constructor, so the initializers run
     * and a flag missing from the JSON reads false.
     */
    @SerializedName("feed")
    var feed: Boolean = false
        private set

    /**
     * The description strings are lateinit with private setters, so only reflection fills them.
     * Reading one that the JSON lacked throws UninitializedPropertyAccessException, and equals,
     * hashCode and toString all read every description.
     */
    @SerializedName("feed_description")
    lateinit var feedDescription: String
        private set

    @SerializedName("marketing")
    var marketing: Boolean = false
        private set

    @SerializedName("marketing_description")
    lateinit var marketingDescription: String
        private set

    @SerializedName("regular")
    var regular: Boolean = false
        private set

    @SerializedName("regular_description")
    lateinit var regularDescription: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSetting) return false

        if (feed != other.feed) return false
        if (feedDescription != other.feedDescription) return false
        if (marketing != other.marketing) return false
        if (marketingDescription != other.marketingDescription) return false
        if (regular != other.regular) return false
        if (regularDescription != other.regularDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans fold in as 1 or 0 under the usual 31 multiplier. Two instances differing only
        // in marketing get hashes 31^3 = 29791 apart (modulo Int overflow), because three more
        // multiplications follow that step.
        var result = if (feed) 1 else 0
        result = 31 * result + feedDescription.hashCode()
        result = 31 * result + (if (marketing) 1 else 0)
        result = 31 * result + marketingDescription.hashCode()
        result = 31 * result + (if (regular) 1 else 0)
        result = 31 * result + regularDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotificationSetting(feed=$feed, feedDescription=$feedDescription, marketing=$marketing, marketingDescription=$marketingDescription, regular=$regular, regularDescription=$regularDescription)"
    }


}
