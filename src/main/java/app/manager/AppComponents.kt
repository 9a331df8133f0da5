package app.manager

import android.app.Application

/**
 * The app-level managers, set up in App.onCreate and released in App.onTerminate, in the order
 * they are given.
 */
class AppComponents(
    private val webviewManager: WebviewManager,
    private val gaManager: GaManager,
    private val kakaoManager: KakaoManager,
    private val fabricManager: FabricManager,
    private val strictManager: StrictManager,
    private val rxJavaManager: RxJavaManager
) {
    private val managers: List<AppManager>
        get() = listOf(webviewManager, gaManager, kakaoManager, fabricManager, strictManager, rxJavaManager)

    fun init(app: Application) {
        managers.forEach { it.init(app) }
    }

    fun release() {
        managers.forEach { it.release() }
    }
}

/** One app-level manager: set up once with the application, released at its end. */
interface AppManager {
    fun init(app: Application)

    fun release() {}
}
