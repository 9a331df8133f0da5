package app.manager

import android.app.Application
import app.language.TrackerHelper

/** Google Analytics: the screen tracker every screen reports to (TrackerHelper) is set up here. */
class GaManager : AppManager {
    override fun init(app: Application) {
        TrackerHelper.initTracker(app)
    }
}
