package common

import android.util.Log

/** Events the sign-in screens report. */
enum class EventType { Login }

/** Reports app events (sign-in) to the log. */
object EventTracker {
    fun track(type: EventType) {
        Log.d("EventTracker", type.name)
    }
}
