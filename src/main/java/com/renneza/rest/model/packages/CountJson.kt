/*
 * Gson-mapped wrapper for a single "count" number that stays 0 when the key is absent; the count
 * itself is the hash code, so equal counts always hash alike.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class CountJson {

    @SerializedName("count")
    var count: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountJson) return false
        return count == other.count
    }

    override fun hashCode(): Int {
        return count
    }

    override fun toString(): String {
        return "CountJson(count=$count)"
    }
}
