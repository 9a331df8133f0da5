package app.manager

import android.app.Application
import android.content.pm.ApplicationInfo
import android.webkit.CookieManager
import android.webkit.WebView

/** Web views: cookies accepted, contents debuggable in a debuggable build. */
class WebviewManager : AppManager {
    override fun init(app: Application) {
        CookieManager.getInstance().setAcceptCookie(true)
        WebView.setWebContentsDebuggingEnabled(app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
    }
}
