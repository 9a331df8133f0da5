/*
 * Immutable data: nullable category name, package count and filter-selected flag.
 */
package app.filter

data class FilterTitle(val categoryName: String?, val packageCount: Int, val filterSelected: Boolean)
