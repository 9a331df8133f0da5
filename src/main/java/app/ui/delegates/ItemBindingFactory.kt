/*
 * Inflates ImageTextBinding for each card without attaching it to the parent; the RecyclerView
 * attaches holder views itself.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageTextBinding

internal object ItemBindingFactory : (LayoutInflater, ViewGroup) -> ImageTextBinding {

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup) =
        ImageTextBinding.inflate(layoutInflater, viewGroup, false)
}
