/*
 * Supplies a LayoutInflater built from the parent view's context, for the header delegate.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

internal object HeaderInflaterProvider : (ViewGroup) -> LayoutInflater {
  override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
