/*
 * Inflates the tab header row's TabHeaderBinding with the given inflater and parent, without
 * attaching it.
 */
package app.charge.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TabHeaderBinding

internal object UserHeaderBindingFactory : (LayoutInflater, ViewGroup) -> TabHeaderBinding {
    override fun invoke(inf: LayoutInflater, vg: ViewGroup): TabHeaderBinding {
        return TabHeaderBinding.inflate(inf, vg, false)
    }
}
