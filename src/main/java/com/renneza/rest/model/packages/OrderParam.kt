/*
 * Immutable request body naming a package, an item count and an optional package option, with the
 * Gson keys set by the annotations; equality compares all three values.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class OrderParam(
    @SerializedName("package_id") private val packageId: Int,
    @SerializedName("items_count") private val itemsCount: Int,
    @SerializedName("package_option_id") private val optionId: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderParam) return false
        if (packageId != other.packageId) return false
        if (itemsCount != other.itemsCount) return false
        if (optionId != other.optionId) return false
        return true
    }

    /**
     * A null optionId hashes like 0, so (1, 2, null) and (1, 2, 0) share the hash (31*1+2)*31+0 =
     * 1023, but equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = packageId
        result = 31 * result + itemsCount
        result = 31 * result + (optionId ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderParam(packageId=$packageId, itemsCount=$itemsCount, optionId=$optionId)"
    }
}
