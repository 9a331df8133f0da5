/*
 * Inflates the package card's ScreenMainBinding without attaching it, because the RecyclerView
 * adds the card to its parent.
 */
package app.packages.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ScreenMainBinding

internal object PackageBindingInflater : (LayoutInflater, ViewGroup) -> ScreenMainBinding {
	override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) : ScreenMainBinding
		= ScreenMainBinding.inflate(layoutInflater, parent, false)
}
