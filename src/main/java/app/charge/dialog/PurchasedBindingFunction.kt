/*
 * Binds the purchased screen's inflated view; GrowthClassPurchasedFragment hands this to its view
 * binding delegate.
 */
package app.charge.dialog

import android.view.View
import com.renneza.databinding.FragGrowthClassPurhcasedBinding

internal object PurchasedBindingFunction : (View) -> FragGrowthClassPurhcasedBinding {
    override fun invoke(view: View): FragGrowthClassPurhcasedBinding {
        return FragGrowthClassPurhcasedBinding.bind(view)
    }
}
