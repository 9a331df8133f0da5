package com.renneza.ui.playpackage.landing.category

import com.renneza.rest.model.packages.PackageCategory
import com.renneza.ui.Callbacks
import app.filter.Age
import app.filter.Price
import app.filter.Sort

/**
 * Presenter contract for the category landing page, also bound to the Callbacks contract.
 */
interface CategoryPresenter : Callbacks {
    fun openCategory(packageCategory: PackageCategory)
    fun setBest(enabled: Boolean)
    fun loadNextPage()
    fun openFilter()
    fun setSort(sort: Sort)
    fun setAge(age: Age)
    fun setPrice(price: Price)
    fun setCoupon(enabled: Boolean)
}
