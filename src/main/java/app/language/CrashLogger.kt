/*
 * Routes log messages and exceptions to Firebase Crashlytics, or to Logcat when the enabled flag
 * is false, and sets Crashlytics collection and user identity. The instance is fetched on each
 * use, so no setup call is needed first.
 */
package app.language

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renneza.rest.model.UserData
import java.util.Arrays

object CrashLogger {
    // When true, messages go to Crashlytics instead of Logcat
    private val enabled = true

    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        if (enabled) {
            crashlytics.log("D/$tag: $msg")
        } else {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun logError(tag: String, msg: String, throwable: Throwable?) {
        if (enabled) {
            crashlytics.log("E/$tag: $msg")
            throwable?.let { crashlytics.recordException(it) }
        } else {
            throwable?.let {
                Log.e(tag, msg, it)
            } ?: Log.e(tag, msg)
        }
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        // The logged message is the calling thread's stack at this point, while recordException
        // sends the throwable's own trace.
        val stackTrace = Arrays.toString(Thread.currentThread().stackTrace)
        logError("exampleapp", stackTrace, throwable)
    }

    /**
     * StaticFieldDumper runs only on first access, when a test crash is thrown.
     */
    private val debugInfo: String by lazy(StaticFieldDumper)

    fun throwTestCrash() {
        throw RuntimeException("This is a crash\n$debugInfo")
    }

    fun setCrashlyticsEnabled(enable: Boolean) {
        crashlytics.setCrashlyticsCollectionEnabled(enable)
    }

    fun setUser(userData: UserData) {
        crashlytics.setUserId(userData.id.toString())
        // Email and nickname become custom keys only when present.
        userData.email?.let { crashlytics.setCustomKey("email", it) }
        userData.nickname?.let { crashlytics.setCustomKey("nickname", it) }
    }
}
