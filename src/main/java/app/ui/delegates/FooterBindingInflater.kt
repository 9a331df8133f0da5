/*
 * Inflates the single-text layout for the footer delegate.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SingleTextLinearBinding

internal object FooterBindingInflater : (LayoutInflater, ViewGroup) -> SingleTextLinearBinding {
  /**
   * attachToParent is false because RecyclerView attaches item views itself; parent only supplies
   * layout params.
   */
  override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) = SingleTextLinearBinding.inflate(layoutInflater, parent, false)
}
