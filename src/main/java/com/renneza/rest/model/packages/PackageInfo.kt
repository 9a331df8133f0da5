/*
 * Gson-mapped title-and-description pair with private setters; equality and hashing use both
 * strings, with the hash title.hashCode()*31 + description.hashCode(), and both throw if
 * deserialization left either lateinit string unset.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class PackageInfo {

    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("description")
    lateinit var description: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageInfo) return false
        if (title != other.title) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "PackageInfo(title=$title, description=$description)"
    }
}
