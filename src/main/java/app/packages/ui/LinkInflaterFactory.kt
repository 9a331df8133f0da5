/*
 * Supplies the LayoutInflater for link rows from the parent's context.
 */
package app.packages.ui

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LinkInflaterFactory : (ViewGroup) -> LayoutInflater {
	override fun invoke(parent: ViewGroup) : LayoutInflater = LayoutInflater.from(parent.context)
}
