package testing

import android.app.Activity
import android.content.Intent

/** Issues 11 and 15 (web content, boxes, sharing, search): issue 10's signed-in main screen, and the screens the app starts from it. */
abstract class WebJobs : HomeJobs() {

    /** The next activity of class [cls] that the app started (others started before it are passed over). */
    protected fun next(cls: Class<out Activity>): Intent {
        while (true) {
            val intent = started() ?: error("the app started no ${cls.simpleName}")
            if (intent.component?.className == cls.name) return intent
        }
    }
}
