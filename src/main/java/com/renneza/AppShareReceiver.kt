/*
 * Receives the share chooser's result and logs the chosen app's package with the shared item's id,
 * title and type to analytics, returning early if the extras or the chosen component are absent.
 */
package com.renneza

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.language.AnalyticsTracker

/**
 * Handles callback from native share dialog.
 */
class AppShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val extras = intent?.extras ?: return
        val componentName = extras.getParcelable<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                ?: return

        val packageName = componentName.packageName
        val id = readOptionalInt(extras, "id")
        val title = extras.getString("title").orEmpty()
        val type = extras.getString("type").orEmpty()
        AnalyticsTracker.logShare(packageName, title, type, id)
    }

    /**
     * Bundle.getInt yields 0 for an absent key, so containsKey separates a missing id (null) from
     * a real 0.
     */
    private fun readOptionalInt(extras: Bundle, key: String): Int? {
        if (extras.containsKey(key)) {
            return extras.getInt(key)
        }
        return null
    }

}
