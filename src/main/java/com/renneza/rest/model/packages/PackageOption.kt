/*
 * Gson-mapped package option with an id, a title and a price read from "unit_price"; the setters
 * are private, so values come only from deserialization.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class PackageOption {

    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("title")
    lateinit var title: String
        private set

    @SerializedName("unit_price")
    var price: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageOption) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return price == other.price
    }

    /**
     * Folds id, title and price with multiplier 31, so id 2 and price 100 give (2*31 +
     * title.hashCode())*31 + 100, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + price
        return result
    }

    override fun toString(): String {
        return "PackageOption(id=$id, title=$title, price=$price)"
    }
}
