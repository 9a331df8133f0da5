package app.packagedetail

import com.renneza.rest.model.packages.PackageOption
import com.renneza.ui.Callbacks

/**
 * Screen callbacks for package detail: loading and progress, options, an empty state, messages,
 * the buy button, refresh and going back.
 */
interface PackageDetailView : Callbacks {
    fun showLoading()

    fun hideLoading()

    fun isPurchasable(): Boolean

    fun refreshPackage()

    fun showOption(option: PackageOption)

    fun clearOptions()

    fun showEmpty()

    fun showMessage(message: String)

    fun navigateBack()

    fun setBuyEnabled(enabled: Boolean)

    fun setProgressVisible(visible: Boolean)
}
