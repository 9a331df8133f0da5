/*
 * Binds an already inflated view to FragGrowthClassLandingBinding so the landing screen's child
 * views can be reached through it.
 */
package app.charge.dialog

import android.view.View
import com.renneza.databinding.FragGrowthClassLandingBinding

internal object LandingBindingFunction : (View) -> FragGrowthClassLandingBinding {
    override fun invoke(view: View): FragGrowthClassLandingBinding {
        return FragGrowthClassLandingBinding.bind(view)
    }
}
