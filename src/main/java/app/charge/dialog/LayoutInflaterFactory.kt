/*
 * Gets a LayoutInflater from the parent ViewGroup's context, the same as
 * AdapterLayoutInflaterFactory does.
 */
package app.charge.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LayoutInflaterFactory : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
