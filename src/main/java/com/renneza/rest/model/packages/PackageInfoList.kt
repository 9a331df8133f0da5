/*
 * Pairs PackageInfo items with a mutable open flag. Because open feeds equals and hashCode,
 * toggling it changes both, so an instance should not be mutated while it is held in a hash-based
 * set or used as a map key.
 */
package com.renneza.rest.model.packages

class PackageInfoList(val items: List<PackageInfo>, var open: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageInfoList) return false
        if (items != other.items) return false
        return open == other.open
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (if (open) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PackageInfoList(items=$items, open=$open)"
    }
}
