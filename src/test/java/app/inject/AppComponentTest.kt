/*
 * Checks the Hilt graph under Robolectric. The App built from the manifest must have every
 * injected field filled, hold a single generated ApplicationComponent and share its singletons
 * with an activity.
 */
package app.inject

import com.renneza.app.App
import com.renneza.ui.LoginActivity
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The graph under Robolectric: App from the manifest, injected before its onCreate body. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun appGetsEveryFieldFromTheGraph() {
        val app = app
        assertSame(app, App.context)
        assertNotNull(app.api)
        assertNotNull(app.pref)
        assertNotNull(app._userDao)
        assertNotNull(app._kidDao)
        assertNotNull(app._mobileKeyDao)
        assertNotNull(app.managers)
        assertNotNull(app.gcmHelper)
        assertNotNull(app.hiltWorkerFactory)
        assertNotNull(app.deleteAllChildWidgetsUseCase)
        // WorkManager's configuration must use the same injected Hilt worker factory.
        assertSame(app.hiltWorkerFactory, app.workManagerConfiguration.workerFactory)
    }

    @Test
    fun oneComponentPerApplication() {
        val manager = app as GeneratedComponentManager<*>
        assertTrue(manager.generatedComponent() is ApplicationComponent)
        // Repeated calls return the same component, so the graph is built once per application.
        assertSame(manager.generatedComponent(), manager.generatedComponent())
    }

    @Test
    fun activitiesShareTheApplicationSingletons() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).create().get()
        // Identical instances show the activity's injection draws on the application's singletons
        // rather than on new copies.
        assertSame(app.api, activity.apiService)
        assertSame(app.pref, activity.sharedData)
    }
}
