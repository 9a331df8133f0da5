/*
 * Inflates a layout resource using the parent's context and layout params, but does not attach the
 * view to the parent.
 */
package app.charge.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal object AdapterViewInflater : (ViewGroup, Int) -> View {
    override fun invoke(vg: ViewGroup, id: Int): View {
        return LayoutInflater.from(vg.context).inflate(id, vg, false)
    }
}
