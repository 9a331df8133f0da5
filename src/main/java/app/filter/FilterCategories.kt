package app.filter

import com.renneza.rest.model.packages.PackageCategory

/**
 * The category row of the package store list: the categories above the filter row.
 */
data class FilterCategories(val category: List<PackageCategory>)

/** The category row under the name the category delegate uses. */
typealias PackageCategoryItem = FilterCategories
