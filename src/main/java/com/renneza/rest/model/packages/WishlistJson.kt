/*
 * Holds a mutable reference to a list of non-null package items.
 */
package com.renneza.rest.model.packages

data class WishlistJson(
    var wishlists: List<PackageItem>
)
