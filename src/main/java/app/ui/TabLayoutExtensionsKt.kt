package app.ui

import com.google.android.material.tabs.TabLayoutMediator

/**
 * Retries [TabLayoutMediator.attach] after calling [TabLayoutMediator.detach] when the first call throws an IllegalStateException.
 */
internal fun TabLayoutMediator.retryOnIllegalState() {
    try {
        attach()
    } catch (e: IllegalStateException) {
        // Only one retry; a second IllegalStateException propagates to the caller.
        detach()
        attach()
    }
}
