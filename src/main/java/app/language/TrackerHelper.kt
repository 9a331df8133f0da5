package app.language

import L3.d_2
import L3.g_2
import L3.j_2
import android.content.Context
import android.util.Log
import com.renneza.R

object TrackerHelper {
    /**
     * Must be set by initTracker before trackEvent, or lateinit access throws.
     */
    private lateinit var tracker: j_2

    fun initTracker(context: Context) {
        val analytics = d_2.k(context)
        tracker = analytics.m(R.xml.global_tracker)
    }

    fun trackEvent(extra: String?) {
        // A null extra is ignored entirely.
        extra?.let {
            tracker.l(it)
            tracker.g(g_2().a())

            Log.d("Tracker", it)
        }

    }
}
