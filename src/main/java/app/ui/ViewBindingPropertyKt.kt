package app.ui

import android.view.LayoutInflater
import base.ChildData
import binding.ViewBinding

/**
 * Meant for `by` delegation; the factory gets an inflater bound to this owner.
 */
internal fun <T : ViewBinding> ChildData.viewBinding(viewBindingFactory: (LayoutInflater) -> T) =
    ViewBindingProperty(this, viewBindingFactory)
