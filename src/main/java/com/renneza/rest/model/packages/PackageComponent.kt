/*
 * Gson-mapped package component with a required title and description and an optional tip, set
 * only through deserialization. equals and hashCode cover all three fields, and both lateinit
 * strings must be present in the JSON or these methods throw UninitializedPropertyAccessException.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class PackageComponent {

    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("description")
    lateinit var description: String
        private set

    @SerializedName("tip")
    var tip: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageComponent) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (tip != other.tip) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (tip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PackageComponent(title=$title, " +
                "description=$description, tip=$tip)"
    }
}
