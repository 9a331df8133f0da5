package app.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings (login e-mail and token, run count, shown-once flags, the GCM mobile
 * key id, the chosen language), kept in the default SharedPreferences file of the application.
 */
class SharedData(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    operator fun get(key: String): String? = getString(key)

    /** The stored value under [key] as the type the caller asks for, or null when absent. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getAs")
    fun <T> get(key: String): T? = prefs.all[key] as T?

    fun hasKey(key: String): Boolean = prefs.contains(key)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun edit(): SharedPreferences.Editor = prefs.edit()
}
