/*
 * Gson-mapped wrapper for the "package_categories" array; data class equality compares the two
 * lists.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

data class PackageCategoryList(@SerializedName("package_categories") val categories: List<PackageCategory>)
