/*
 * Inflates layouts with this ViewGroup as the parent, so layout params resolve without attaching
 * by default.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal fun ViewGroup.inflateView(
    @LayoutRes layoutRes: Int,
    attachToRoot: Boolean = false
): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Always inflates without attaching the view to this parent.
 */
internal fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View = inflateView(layoutRes)
