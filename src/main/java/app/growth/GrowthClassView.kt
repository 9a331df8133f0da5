package app.growth

import com.renneza.rest.model.growth_class.GrowthClassComponentJson
import com.renneza.rest.model.growth_class.GrowthResourceJson
import com.renneza.rest.model.growth_class.GrowthSubclassContentJson
import com.renneza.rest.model.growth_class.GrowthSubclassJson

/**
 * The growth-class detail screen as GrowthClassPresenter drives it (GrowthSubclassDetailFragment).
 */
interface GrowthClassView {
    var presenter: GrowthClassView2

    /** The purchase result message. */
    fun showToast(message: String)

    fun showContent()

    /** After a purchase: the "purchased" screen of the class. */
    fun openSubclass(json: GrowthSubclassJson)

    /** The balance covers the price: ask to buy for this many coins. */
    fun showPurchaseDialog(coin: String)

    /** The balance is too low: charge coins. */
    fun openCoinCharge()

    /** Already bought: ask to go to the class play box. */
    fun showConfirmationDialog()

    fun onRetry()

    /** The class play box. */
    fun openGrowthClass(json: GrowthSubclassJson)

    /** Shares the class. */
    fun openGrowthSubclassContent(json: GrowthSubclassJson)

    fun showHeader(title: String, category: String, ages: String, coin: String, subtitle: String)

    fun showComponents(components: List<GrowthClassComponentJson>)

    fun showResources(resources: List<GrowthResourceJson>)

    fun showContents(contents: List<GrowthSubclassContentJson>)

    fun showRelated(related: List<GrowthSubclassJson>)

    /** True once the class is bought: the bottom bar shows the play-box button instead of "buy". */
    fun setLoading(loading: Boolean)

    fun showError(error: Throwable)
}

typealias GrowthSubclassView = GrowthClassView
