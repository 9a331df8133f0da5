/*
 * Enables StrictMode only in a debuggable build, turning on every thread and VM check and writing
 * each violation to the log.
 */
package app.manager

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.StrictMode

/** StrictMode in a debuggable build: violations are logged. */
class StrictManager : AppManager {
    override fun init(app: Application) {
        // A release build skips both policies.
        if (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
        }
    }
}
