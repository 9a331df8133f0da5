/*
 * Binds the header row that holds the coin balance, the charge and growth class buttons, the age
 * and sort filters, and the tabs. Each bind sets the click listeners and replaces the user data
 * subscription with a new one that rewrites the coin text as data arrives. It then passes the
 * filter and tab views to the shared RelatedPackagesAdapters.
 */
package app.charge.dialog

import android.view.View
import app.user.UserDataSource
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.renneza.R
import app.ui.binding.TabHeaderBinding
import java.text.NumberFormat

internal class UserHeaderBinder(
    private val adapterDelegate: AdapterDelegateViewBindingViewHolder<UserHeaderItem, TabHeaderBinding>,
    private val adapters: RelatedPackagesAdapters
) : (List<Any>) -> Unit {
    /**
     * Disposes the current user data subscription; it stays null until the first bind.
     */
    private var disposeUserData: (() -> Unit)? = null
    
    private fun launchCoinCharging(v: View) {
        CoinChargingFragment.launch(v.context)
    }
    
    private fun launchGrowthClasses(v: View) {
        GrowthClassFragment.launch(v.context)
    }
    
    override fun invoke(payloads: List<Any>) {
        adapterDelegate.binding.headerBinding.chargeButton.setOnClickListener(::launchCoinCharging)
        adapterDelegate.binding.growthClassButton.setOnClickListener(::launchGrowthClasses)
        
        // Disposing before resubscribing stops a rebound row from holding several subscriptions
        // that all write into the same coin text view.
        disposeUserData?.invoke()
        val subscription = UserDataSource.instance.userData().subscribe { data ->
            val formatted = NumberFormat.getInstance().format(data.coin)
            val str = adapterDelegate.getString(R.string.ChargingFragmentLando, formatted)
            adapterDelegate.binding.headerBinding.coinText.text = str
        }
        disposeUserData = { subscription.dispose() }
        
        adapters.setupAgeFilter(adapterDelegate.binding.age)
        adapters.setupSortFilter(adapterDelegate.binding.sort)
        adapters.setupTabs(adapterDelegate.binding.tabs, adapterDelegate.item.tabs())
    }
}
