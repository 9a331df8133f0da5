/*
 * Inflates the pager-with-dots binding for a parent without attaching it; the list attaches item
 * views itself.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PagerWithDotsBinding

internal object BannerBindingInflater : (LayoutInflater, ViewGroup) -> PagerWithDotsBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        PagerWithDotsBinding.inflate(layoutInflater, parent, false)
}
