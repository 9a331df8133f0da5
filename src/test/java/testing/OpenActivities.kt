package testing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * Closes, after each test, the activities that the test opened and left open, as the system does
 * when their task goes. Left open, their screens stay subscribed to the app's process-wide sources
 * (the signed-in user) and go on loading and laying out in the next test classes, whose looper no
 * longer runs their frames and animations (an earlier test's store list threw in PromptsTest).
 */
class OpenActivities : ExternalResource(), Application.ActivityLifecycleCallbacks {
    private val open = mutableListOf<Activity>()

    override fun before() = RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this)

    override fun after() = open.asReversed().toList().forEach { ReflectionHelpers.getField<ActivityController<*>>(shadowOf(it), "controller")?.close() }

    override fun onActivityCreated(activity: Activity, state: Bundle?) { open += activity }
    override fun onActivityDestroyed(activity: Activity) { open -= activity }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
}
