/*
 * Supplies a LayoutInflater built from the parent view's context, for the footer delegate.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

internal object ContentInflaterProvider : (ViewGroup) -> LayoutInflater {
  override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
