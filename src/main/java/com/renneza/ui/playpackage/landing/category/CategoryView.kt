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
    fun setEmptyVisible(enabled: Boolean)
    fun setLoadingMore(enabled: Boolean)
    /**
     * Takes the full filter state, Age, Price and Sort, plus refresh and list-visibility flags in
     * one call.
     */
    fun showScreen(age: Age, price: Price, sort: Sort, isRefreshing: Boolean, showList: Boolean)
    fun setRetryVisible(enabled: Boolean)
    fun showCategories(categories: List<PackageCategory>)
    fun showError(title: String, message: String)
    fun showPackages(packageList: List<PackageItem>)
    fun showPage(pageCount: Int)
}
