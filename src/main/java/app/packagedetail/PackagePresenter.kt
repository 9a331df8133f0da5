/*
 * Holds the purchase state for one package (unit price, stock count, chosen option, quantity and
 * an on/off selecting flag) and turns view events into PackageView updates and repository calls.
 * onConfirm loads the package, and applyPackage fills the view and selects the first option. The
 * quantity handlers keep quantity between 1 and 9999, and each change is shown through
 * refreshTotal. hideLoading adds to the cart and showEmpty creates an order. Every subscription
 * goes into one CompositeDisposable, which onDismiss clears.
 */
package app.packagedetail

import app.api.ApiService
import app.language.AnalyticsTracker
import app.language.CrashLogger
import app.language.RecentPackagesCache
import app.language.RxLogger
import app.language.Schedulers
import io.reactivex.rxkotlin.addTo
import com.renneza.rest.model.packages.OrderParam
import com.renneza.rest.model.packages.PackageJson
import com.renneza.rest.model.packages.PackageOption
import com.renneza.rest.model.packages.PackageStatus
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PackagePresenter(
        private val view: PackageView,
        private val packageId: Int,
        private val apiService: ApiService,
        private val schedulers: Schedulers,
        private val repository: PackageRepository
) : PackageDetailView {

    /**
     * Changed only by navigateBack. While it is false, showEmpty just turns it on, and
     * isPurchasable returns false.
     */
    private var isEnabled = false

    /**
     * Stays null until an option is selected, and is sent as is in the cart and order parameters.
     */
    private var optionId: Int? = null

    /**
     * Unit price: the package price at first, replaced by the selected option's price.
     */
    private var price = 0
    /**
     * Compared with quantity before a cart or order request is made.
     */
    private var inventory = 0
    /**
     * The initializer then sets this to 1, so totals start at one unit.
     */
    private var quantity = 0

    private val disposables = CompositeDisposable()

    init {
        view.bindView(this)
        quantity = 1
    }

    private fun applyPackage(packageJson: PackageJson) {
        price = packageJson.price
        inventory = packageJson.inventoryCount

        // A failed visit record only prints its stack trace and does not stop the view update.
        RecentPackagesCache.recordVisit(packageJson).subscribe(
                { },
                { it.printStackTrace() }
        ).addTo(disposables)

        view setOutOfStock (packageJson.status == PackageStatus.OUT_OF_STOCK)
        view setTitle packageJson.title
        view.showDisplayPrice(packageJson.display_sales_price)
        view setWishlistedState packageJson.in_wishlist
        view showOptions packageJson.options.orEmpty()

        // Null or empty options leave optionId unchanged. Otherwise the first option is selected
        // with subtract false, which resets quantity to 1.
        packageJson.options?.takeIf { it.isNotEmpty() }?.let {
            selectOption(it.first(), false)
        }

        view showPackage packageJson
    }

    private fun selectOption(packageOption: PackageOption, subtract: Boolean) {
        optionId = packageOption.id
        quantity = 1
        price = packageOption.price

        view.showSelectedOption(packageOption, subtract)
        refreshTotal()
    }

    private fun refreshTotal() {
        // Converting to Long first keeps large totals correct: 1,000,000 × 9999 = 9,999,000,000,
        // which is beyond Int range.
        view.showTotalPrice(price.toLong() * quantity, quantity)
    }

    override fun showLoading() {
        // Never goes below 1. With quantity 1, the total is simply shown again.
        quantity = (quantity-1).coerceAtLeast(1)
        refreshTotal()
        view.refreshQuantity()
    }

    override fun hideLoading() {
        // With inventory 3 and quantity 5, the view shows a maximum of 3 and no request is made.
        if (quantity > inventory) {
            view showMaxQuantity inventory
            return
        }

        // Both the success and the error branch turn purchasing back on.
        view setPurchaseEnabled false

        // getPackage may come from the cache. The order item is then paired with that package so
        // both are available on the main thread.
        repository
                .getPackage(packageId)
                .flatMap { json ->
                    repository.fetchOrderItem(packageId, quantity, optionId).map { it.orderItem to json }
                }
                .observeOn(schedulers.mainThread)
                .doOnSuccess { (orderItem, packageJson) ->
                    AnalyticsTracker.logAddToCart(packageJson.id, packageJson.title, packageJson.price)
                    // The cart total comes from the package's subtotalPrice, not from price ×
                    // quantity.
                    view.onCartItemAdded(orderItem, packageJson.subtotalPrice)
                }
                .delay(100, TimeUnit.MILLISECONDS, schedulers.computationThread)
                .observeOn(schedulers.mainThread)
                .subscribe(
                        { view setPurchaseEnabled true },
                        {
                            CrashLogger.logError("package_cart", "orderParam:${OrderParam(packageId, quantity, optionId)}", it)
                            view showError it
                            view setPurchaseEnabled true
                        }
                ).addTo(disposables)
    }

    /**
     * Returns true only while selecting, and switches selecting off as it does so.
     */
    override fun isPurchasable(): Boolean =
            if (isEnabled) {
                navigateBack()
                true
            } else {
                false
            }

    override fun refreshPackage() {
        // Capped at 9999.
        quantity = (quantity+1).coerceAtMost(9999)
        refreshTotal()
        view.refreshQuantity()
    }

    override fun showOption(option: PackageOption) {
        // Unlike the automatic first-option choice, this selects with subtract true and then
        // disables the options.
        selectOption(option, true)
        view.setOptionsEnabled(false)
    }

    /**
     * Uses the cached or freshly fetched package to get the id, title and share URL to share.
     */
    override fun clearOptions() {
        repository
                .getPackage(packageId)
                .observeOn(schedulers.mainThread)
                .subscribe(
                        { view.shareProduct(it.id, it.title, it.share_url) },
                        { view showError it }
                ).addTo(disposables)
    }

    /**
     * The first call only turns selecting on. An order is placed only on a call made while it is
     * already on.
     */
    override fun showEmpty() {
        if (isEnabled.not()) {
            navigateBack()
            return
        }

        if (quantity > inventory) {
            view showMaxQuantity inventory
            // Quantity is clamped to stock and no order is sent. For example, quantity 5 with
            // inventory 3 becomes 3.
            quantity = inventory
            refreshTotal()
            return
        }

        repository
                .fetchOrder(packageId, quantity, optionId)
                .map { it.order }
                .observeOn(schedulers.mainThread)
                .subscribe(
                        {
                            // Any status other than "ready" shows the not-ready message instead of
                            // opening the order.
                            if ("ready" == it.status) view openOrder it.id
                            else view.showOrderNotReady()
                        },
                        {
                            CrashLogger.logError("package_purchase", "$packageId, $quantity, $optionId", it)
                            view showError it
                        }
                ).addTo(disposables)
    }

    override fun showMessage(text: String) {
        // Non-numeric text keeps the current quantity. Numbers are clamped, so "0" becomes 1 and
        // "20000" becomes 9999.
        var intQuantity = text.toIntOrNull() ?: quantity
        intQuantity = intQuantity.coerceIn(1, 9999)
        // The total is redrawn only when the clamped value differs.
        if (intQuantity != quantity) {
            quantity = intQuantity
            refreshTotal()
        }
    }

    override fun navigateBack() {
        isEnabled = isEnabled.not()
        view setSelecting isEnabled
    }

    /**
     * Entry point for loading. A failure shows a load error instead of filling the view.
     */
    override fun onConfirm() {
        repository
                .getPackage(packageId)
                .observeOn(schedulers.mainThread)
                .subscribe(
                        { applyPackage(it) },
                        { view.showLoadError(it) }
                ).addTo(disposables)
    }

    override fun setBuyEnabled(flag: Boolean) {
        // The view's wishlist state changes before the request runs. Only a successful add shows a
        // confirmation.
        view setWishlistedState  flag

        val observable =
                if (flag)
                    apiService.addWishlist(packageId).doOnSuccess { view.showWishlistAdded() }
                else
                    apiService.removeWishlist(packageId)

        observable
                .compose(RxLogger.singleTransformer())
                .subscribe(
                        { },
                        { view showLoadError it }
                ).addTo(disposables)
    }

    override fun setProgressVisible(flag: Boolean) {
        view.setOptionsEnabled(flag)
    }

    /**
     * clear(), not dispose(), so later calls on this presenter can still add subscriptions.
     */
    override fun onDismiss() : Unit = disposables.clear()
}
