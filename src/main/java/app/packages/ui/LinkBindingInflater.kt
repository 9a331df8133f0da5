/*
 * Inflates a TextRowBinding for a link row without attaching it, because the RecyclerView adds the
 * row to its parent.
 */
package app.packages.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextRowBinding

internal object LinkBindingInflater : (LayoutInflater, ViewGroup) -> TextRowBinding {
	override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) : TextRowBinding
		= TextRowBinding.inflate(layoutInflater, parent, false)
}
