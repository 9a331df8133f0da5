// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics, not served by
// the registry here): only the members the app calls. Hits go to Logcat; nothing is sent.
package com.google.android.gms.analytics

import android.content.Context
import android.util.Log

class GoogleAnalytics private constructor() {
    fun newTracker(configResId: Int): Tracker = Tracker()

    companion object {
        private val INSTANCE = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics = INSTANCE
    }
}

class Tracker internal constructor() {
    private var screenName: String? = null

    fun setScreenName(name: String?) {
        screenName = name
    }

    fun send(params: Map<String, String>) {
        Log.d("GoogleAnalytics", "send $screenName $params")
    }
}

class HitBuilders {
    open class HitBuilder<T : HitBuilder<T>> {
        protected val params = HashMap<String, String>()

        fun build(): Map<String, String> = HashMap(params)
    }

    class ScreenViewBuilder : HitBuilder<ScreenViewBuilder>() {
        init {
            params["&t"] = "screenview"
        }
    }
}
