/*
 * Gson-mapped package category with a required category key and display name plus an optional
 * image URL, all with private setters. equals and hashCode use all three fields, with a null image
 * hashing as 0.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class PackageCategory {

    @SerializedName("category")
    lateinit var category: String
        private set

    @SerializedName("category_name")
    lateinit var name: String
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageCategory) return false
        if (category != other.category) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        return true
    }

    /**
     * The hash is (category*31 + name)*31 + the image hash; reading either lateinit string throws
     * when the JSON omitted its key.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PackageCategory(category=$category, " +
                "name=$name, imageUrl=$imageUrl)"
    }
}
