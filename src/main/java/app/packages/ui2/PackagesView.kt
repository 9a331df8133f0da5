package app.packages.ui2

import app.filter.Age
import app.filter.Price
import app.filter.Sort
import com.renneza.rest.model.packages.Banners
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.RecommendedPackageJson
import com.renneza.ui.ViewAttacher

/**
 * Attached to a PackagesPresenter through ViewAttacher.
 */
interface PackagesView : ViewAttacher<PackagesPresenter> {
    /**
     * Takes a mutable list, so the receiver may change the caller's list.
     */
    fun showBanners(banners: List<Banners.Item>)

    fun showCategories(categories: List<PackageCategory>)

    fun showMessage(title: String, message: String)

    fun setLoading(loading: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun setEmptyState(b: Boolean)

    fun showError(errorWhenFetchingCategories: Int)

    fun showPackageDetails(age: Age, price: Price, sort: Sort, b: Boolean, b1: Boolean)

    /**
     * The lists passed here are the rows that PackageListDelegate renders.
     */
    fun showItems(packages: List<InstagramContent>)

    fun showRecommended(banners: List<RecommendedPackageJson>)

    fun showPackages(packages: List<PackageItem>)
}
