/*
 * Creates an ItemGrowthBinding from the given inflater and parent without attaching the row to
 * that parent.
 */
package app.charge.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemGrowthBinding

internal object GrowthSubclassBindingFactory : (LayoutInflater, ViewGroup) -> ItemGrowthBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemGrowthBinding {
        return ItemGrowthBinding.inflate(layoutInflater, parent, false)
    }
}
