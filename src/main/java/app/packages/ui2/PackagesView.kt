/*
 * Lists what the packages screen must be able to show: banners, categories, filter state,
 * progress, a count and several kinds of package list. ViewAttacher ties the view to a
 * PackagesPresenter.
 */
package app.packages.ui2

import app.filter.Age
import app.filter.Price
import app.filter.Sort
import com.renneza.rest.model.packages.Banners
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.RecommendedPackageJson
import com.renneza.ui.ViewAttacher

interface PackagesView : ViewAttacher<PackagesPresenter> {
    fun showBanners(banners: List<Banners.Item>)

    fun showCategories(categories: List<PackageCategory>)

    fun openCategory(category: String, title: String)

    fun setHasMorePages(hasMorePages: Boolean)

    fun setFilterSelected(filterSelected: Boolean)

    fun setProgressVisible(visible: Boolean)

    fun showPackageCount(count: Int)

    /**
     * Takes the same five values that the presenter's setAge, setPrice, setSort, setBest and
     * setCoupon receive.
     */
    fun showFilterDialog(age: Age, price: Price, sort: Sort, best: Boolean, coupon: Boolean)

    /**
     * The list given here is the kind that PackageListDelegate renders as a single row.
     */
    fun showItems(packages: List<InstagramContent>)

    fun showRecommended(packages: List<RecommendedPackageJson>)

    fun showPackages(packages: List<PackageItem>)
}
