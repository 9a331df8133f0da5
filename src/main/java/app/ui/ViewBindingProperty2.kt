/*
 * Caches one binding per fragment view. The fragment given to the constructor supplies the view,
 * not thisRef. Reading before the view exists fails in requireView. Each cached binding registers
 * its own observer on that view's lifecycle, which clears the cache when the view is destroyed.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

typealias FragmentViewBindingDelegate<T> = ViewBindingProperty2<T>
typealias ViewBindingDelegate<T> = ViewBindingProperty2<T>

/**
 * Binds the fragment's view on first read and drops the binding when that view is destroyed.
 */
class ViewBindingProperty2<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val view = fragment.requireView()
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // A view lifecycle that is already destroyed sends no more events, so a cached binding
        // would never be cleared; a fresh binding is returned each time and not stored.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return viewBinder(view)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return viewBinder(view).also { binding = it }
    }
}
