/*
 * Property delegate factory that creates a lazily inflated view binding for an activity.
 */
package app.ui

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

internal fun <T : ViewBinding> ComponentActivity.viewBinding(viewBindingFactory: (LayoutInflater) -> T) =
    ViewBindingProperty(this, viewBindingFactory)
