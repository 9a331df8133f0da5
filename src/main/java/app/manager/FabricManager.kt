package app.manager

import android.app.Application
import android.content.pm.ApplicationInfo
import app.language.CrashLogger

/** Crash reports: collected only from a build that is not debuggable. */
class FabricManager : AppManager {
    override fun init(app: Application) {
        CrashLogger.setCrashlyticsEnabled(app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0)
    }
}
