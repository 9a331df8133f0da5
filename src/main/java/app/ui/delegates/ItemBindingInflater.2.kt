package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BarrierFrameBinding

internal object BarrierFrameBindingInflater : (LayoutInflater, ViewGroup) -> BarrierFrameBinding {
  /**
   * Passing false keeps the view detached, while still applying the parent's layout params.
   */
  override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) = BarrierFrameBinding.inflate(layoutInflater, parent, false)
}
