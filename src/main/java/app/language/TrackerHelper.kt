/*
 * Sends Google Analytics screen views through one tracker built from the global_tracker config.
 * initTracker must run before trackEvent, or reading the lateinit tracker throws.
 */
package app.language

import android.content.Context
import android.util.Log
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.renneza.R

object TrackerHelper {
    private lateinit var tracker: Tracker

    fun initTracker(context: Context) {
        val analytics = GoogleAnalytics.getInstance(context)
        tracker = analytics.newTracker(R.xml.global_tracker)
    }

    fun trackEvent(extra: String?) {
        // A null extra sends nothing.
        extra?.let {
            tracker.setScreenName(it)
            tracker.send(HitBuilders.ScreenViewBuilder().build())

            Log.d("Tracker", it)
        }

    }
}
