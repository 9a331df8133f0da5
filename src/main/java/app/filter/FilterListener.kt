package app.filter

import com.renneza.rest.model.packages.PackageCategory

/**
 * Each callback receives the newly chosen value.
 */
interface FilterListener {
    fun onSortChanged(sort: Sort)
    fun onPriceChanged(price: Price)
    fun onAgeChanged(age: Age)
    fun onSelectedChanged(selected: Boolean)
    fun onExpandedChanged(expanded: Boolean)
    fun onCategorySelected(category: PackageCategory)
}
