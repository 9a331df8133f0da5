package app.packages.ui2

import app.filter.Age
import app.filter.Price
import app.filter.Sort
import com.renneza.rest.model.packages.PackageCategory
import com.renneza.ui.Callbacks

/**
 * The packages view calls these, on top of the shared Callbacks.
 */
interface PackagesPresenter : Callbacks {

    fun showCategory(category: PackageCategory)

    fun showPackageInfo(age: Age)

    fun showSort(price: Price)

    fun showFilter(sort: Sort)

    fun hideProgress()

    fun setRefreshing(refreshing: Boolean)

    fun setLoadingVisible(loadingVisible: Boolean)

    fun onRetry()
}
