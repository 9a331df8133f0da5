/*
 * Pairs a package id with an image URL; both fields have defaults.
 */
package com.renneza.rest.model.packages

data class RollingImage(
    val package_id: Int = 0,
    val image_url: String? = null
)
