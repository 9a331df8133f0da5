/*
 * Inflates RadioGroupBinding for the age panel without attaching it to the parent; the
 * RecyclerView attaches holder views itself.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RadioGroupBinding

internal object AgePanelBindingFactory : (LayoutInflater, ViewGroup) -> RadioGroupBinding {

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup) =
        RadioGroupBinding.inflate(layoutInflater, viewGroup, false)
}
