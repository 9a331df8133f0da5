/*
 * Inflates the single-text layout for the header delegate.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SingleTextLinearBinding

internal object HeaderBindingInflater : (LayoutInflater, ViewGroup) -> SingleTextLinearBinding {
  /**
   * The layout is not attached here; parent only supplies layout params, and RecyclerView attaches
   * the view.
   */
  override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) = SingleTextLinearBinding.inflate(layoutInflater, parent, false)
}
