package data

import android.webkit.CookieManager

/**
 * The session cookies of the WebViews, dropped when the user leaves.
 */
object SessionCookies {
    @JvmStatic
    fun clear() {
        try {
            CookieManager.getInstance().removeSessionCookies(null)
        } catch (e: IllegalStateException) {
            // No WebView available: there are no cookies to drop.
        }
    }
}
