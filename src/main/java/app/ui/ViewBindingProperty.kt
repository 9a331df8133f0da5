/*
 * Lazily inflates an activity's view binding and caches it until the activity is destroyed. The
 * first read inflates it with the activity's LayoutInflater. Every later read returns the cached
 * binding. An ON_DESTROY observer clears the cache.
 */
package app.ui

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewBindingProperty<T : ViewBinding>(
    private val activity: ComponentActivity,
    private val viewBindingFactory: (LayoutInflater) -> T
) : ReadOnlyProperty<ComponentActivity, T> {
    /**
     * Stays null until the first read and again after ON_DESTROY.
     */
    private var binding: T? = null

    init {
        activity.lifecycle.addObserver(
            object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    binding = null
                }
            }
        )
    }

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T {
        binding?.let { return it }

        // Only DESTROYED ranks below INITIALIZED, so this throws only when an uncached read
        // happens after destruction.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }
        val inflater = LayoutInflater.from(activity)
        return viewBindingFactory(inflater).also { this.binding = it }
    }
}
