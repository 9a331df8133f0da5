/*
 * Describes the screen that the package presenter draws on; bindView from ViewAttacher hands it
 * the presenter. Many members are infix so the presenter can write calls such as view setTitle
 * title. The presenter sets the wishlist state before the matching request finishes.
 */
package app.packagedetail

import com.renneza.rest.model.packages.OrderItem
import com.renneza.rest.model.packages.PackageJson
import com.renneza.rest.model.packages.PackageOption
import com.renneza.ui.ViewAttacher

interface PackageView : ViewAttacher<PackageDetailView> {

    infix fun showPackage(packageJson: PackageJson)

    infix fun setTitle(title: String)

    fun showDisplayPrice(price: String)

    fun setOptionsEnabled(flag: Boolean)

    infix fun setOutOfStock(flag: Boolean)

    infix fun showOptions(options: List<PackageOption>)

    /**
     * The presenter passes subtract false for the automatic first-option choice and true when the
     * user picks an option.
     */
    fun showSelectedOption(option: PackageOption, subtract: Boolean)

    /**
     * The total arrives already multiplied as a Long, together with the quantity used.
     */
    fun showTotalPrice(price: Long, quantity: Int)

    fun refreshQuantity()

    infix fun openOrder(orderId: Int)

    infix fun showError(error: Throwable)

    infix fun showLoadError(error: Throwable)

    fun onCartItemAdded(orderItem: OrderItem, totalPrice: Int)

    infix fun setPurchaseEnabled(flag: Boolean)

    infix fun setSelecting(flag: Boolean)

    fun showWishlistAdded()

    infix fun setWishlistedState(flag: Boolean)

    /**
     * Receives the stock count that the quantity went over.
     */
    infix fun showMaxQuantity(inventory: Int)

    fun showOrderNotReady()

    fun shareProduct(packageId: Int, title: String, shareUrl: String)
}
