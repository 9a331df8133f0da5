/*
 * Returns a LayoutInflater taken from the given parent ViewGroup's context, for use as a factory
 * function.
 */
package app.charge.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

internal object AdapterLayoutInflaterFactory : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
