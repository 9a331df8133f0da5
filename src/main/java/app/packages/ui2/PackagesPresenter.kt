/*
 * Lists the calls a packages screen sends to its presenter: opening a category, setting age,
 * price, sort, coupon and best filters, loading the next page and opening the filter.
 */
package app.packages.ui2

import app.filter.Age
import app.filter.Price
import app.filter.Sort
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.ui.Callbacks

interface PackagesPresenter : Callbacks {

    fun openCategory(category: PackageCategory)

    fun setAge(age: Age)

    fun setPrice(price: Price)

    fun setSort(sort: Sort)

    fun loadNextPage()

    fun setCoupon(coupon: Boolean)

    fun setBest(best: Boolean)

    fun openFilter()
}
