/*
 * Inflates the image card and barrier frame bindings for a parent, with attaching left to the
 * caller.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BarrierFrameBinding
import app.ui.binding.ImageCardBinding

internal object ItemBindingInflater : (LayoutInflater, ViewGroup) -> ImageCardBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ImageCardBinding.inflate(layoutInflater, parent, false)
}

/**
 * Same pattern as the image card inflater, applied to the barrier frame layout.
 */
internal object BarrierFrameBindingInflater : (LayoutInflater, ViewGroup) -> BarrierFrameBinding {
  override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) = BarrierFrameBinding.inflate(layoutInflater, parent, false)
}
