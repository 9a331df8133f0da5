package app.manager

import android.app.Application
import app.language.CrashLogger
import io.reactivex.plugins.RxJavaPlugins

/** Rx errors that reach no subscriber (after dispose) are logged instead of crashing the app. */
class RxJavaManager : AppManager {
    override fun init(app: Application) {
        RxJavaPlugins.setErrorHandler { CrashLogger.logException(it) }
    }

    override fun release() {
        RxJavaPlugins.setErrorHandler(null)
    }
}
