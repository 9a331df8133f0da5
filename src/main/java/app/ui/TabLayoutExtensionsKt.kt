package app.ui

import com.google.android.material.tabs.e_2

/**
 * Retries [e_2.a] after calling [e_2.b] when the first call throws an IllegalStateException.
 */
internal fun e_2.retryOnIllegalState() {
    try {
        a()
    } catch (e: IllegalStateException) {
        // Only one retry; a second IllegalStateException propagates to the caller.
        b()
        a()
    }
}
