package app.manager

import android.app.Application

/** Kakao SDK: signed-in state is asked of the SDK when needed; nothing to set up here. */
class KakaoManager : AppManager {
    override fun init(app: Application) {}
}
