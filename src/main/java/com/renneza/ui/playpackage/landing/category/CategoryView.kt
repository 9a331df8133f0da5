package com.renneza.ui.playpackage.landing.category

import com.renneza.rest.model.packages.PackageCategory
import com.renneza.rest.model.packages.PackageItem
import com.renneza.ui.ViewAttacher
import app.filter.Age
import app.filter.Price
import app.filter.Sort

/**
 * Attached to a CategoryPresenter through ViewAttacher. Visibility setters take a plain on/off flag.
 */
interface CategoryView : ViewAttacher<CategoryPresenter> {
    fun setFilterSelected(selected: Boolean)
    fun setHasMorePages(hasMorePages: Boolean)
    /**
     * Takes the full filter state, Age, Price and Sort, plus the best and coupon flags in
     * one call.
     */
    fun showFilterDialog(age: Age, price: Price, sort: Sort, best: Boolean, coupon: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun showCategories(categories: List<PackageCategory>)
    fun openCategory(category: String, title: String)
    fun showPackages(packageList: List<PackageItem>)
    fun showPackageCount(count: Int)
}
