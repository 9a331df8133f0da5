/*
 * Renames analytics event names to group names defined in the app settings. initialize must run
 * first: it fetches the settings for the current application id and builds a table from group name
 * to the event names under it. It turns mapping on only if that table has at least one entry.
 * mapName then searches the table through findMappedName, and hands back the event name unchanged
 * when mapping is off or no group lists it. Every entry point checks ErrorReporter first and
 * reports its own exceptions.
 */
package app.events

import app.crash.ErrorReporter
import app.sdk.SdkConfig
import app.settings.AppSettingsManager
import app.settings.JsonUtils
import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet

object EventNameMapper {

    /**
     * Stays false until initialize loads at least one rule; while false, mapName returns its input
     * as is.
     */
    private var enabled: Boolean = false
    // Mapped name -> event names that are reported under it
    private var nameMap: MutableMap<String, HashSet<String>> = HashMap()

    @JvmStatic
    fun initialize() {
        if (ErrorReporter.isDisabled(EventNameMapper::class.java)) {
            return
        }

        try {
            loadMappings()
            if (!nameMap.isEmpty()) {
                enabled = true
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e, EventNameMapper::class.java)
        }
    }

    private fun findMappedName(eventName: String): String? {
        if (ErrorReporter.isDisabled(this)) {
            return null
        }

        try {
            // Returns the first group that lists the event; if several groups list it, which one
            // wins follows HashMap iteration order.
            for (name in nameMap.keys) {
                val events = nameMap[name]
                if (events != null) {
                    if (events.contains(eventName)) {
                        return name
                    }
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e, this)
        }
        return null
    }

    private fun loadMappings() {
        if (ErrorReporter.isDisabled(this)) {
            return
        }

        try {
            val appId = SdkConfig.getApplicationId()
            val response = AppSettingsManager.queryAppSettings(appId, false)
            if (response != null) {
                try {
                    // The old table is replaced only when settings arrive, so a null response
                    // keeps it. A parse error below is swallowed, and the rules read before it
                    // stay in the table.
                    nameMap = HashMap()
                    val rules = response.getEventMappings()
                    if (rules != null && rules.length() != 0) {
                        for (index in 0 until rules.length()) {
                            val rule: JSONObject = rules.getJSONObject(index)
                            val hasKey = rule.has(mappingKey)
                            val hasValue = rule.has(mappingValue)
                            // A rule needs both fields, and value must be a JSON array; a later
                            // rule with the same key replaces the earlier one.
                            if (hasKey && hasValue) {
                                val ruleKey = rule.getString(mappingKey)
                                val ruleValue = rule.getJSONArray(mappingValue)
                                if (ruleKey != null) {
                                    val events = JsonUtils.toStringSet(ruleValue)
                                    if (events != null) {
                                        nameMap[ruleKey] = events
                                    }
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e, this)
        }
    }

    private const val mappingKey = "key"
    private const val mappingValue = "value"
    @JvmStatic
    fun mapName(eventName: String): String? {
        if (ErrorReporter.isDisabled(EventNameMapper::class.java)) {
            return null
        }

        // For a rule with key "purchase" and value ["buy", "checkout"], "checkout" maps to
        // "purchase" and "open" stays "open". Null comes back only when ErrorReporter disables
        // this class or the lookup throws.
        return try {
            if (!enabled) {
                eventName
            } else {
                findMappedName(eventName) ?: eventName
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e, EventNameMapper::class.java)
            null
        }
    }
}
