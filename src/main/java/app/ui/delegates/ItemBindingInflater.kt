package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageCardBinding

/**
 * Passes false because the RecyclerView attaches the view itself.
 */
internal object ItemBindingInflater : (LayoutInflater, ViewGroup) -> ImageCardBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ImageCardBinding.inflate(layoutInflater, parent, false)
}
