package app.filter

import com.renneza.rest.model.packages.PackageCategory

/**
 * Receives each changed filter setting (sort, price, age, coupon and best flags) and a selected
 * package category.
 */
interface FilterListener {
    fun onSortChanged(sort: Sort)
    fun onPriceChanged(price: Price)
    fun onAgeChanged(age: Age)
    fun onCouponChanged(coupon: Boolean)
    fun onBestChanged(best: Boolean)
    fun onCategorySelected(category: PackageCategory)
}
