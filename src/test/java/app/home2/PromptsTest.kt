/*
 * Tests the popups the home screen shows on open and on back, and the marketing-push prompt,
 * against impression counts the server records. Counts are read before the activity starts and
 * compared to that baseline plus one, because they build up across tests. Popups are found by
 * their fragment tags, open-popup and close-popup, and must survive lifecycle changes without
 * showing twice. The close popup stands between the first back on home and quitting.
 */
package app.home2

import android.view.View
import app.home.CoachMarkFragment
import com.renneza.R
import marketing.MarketingPushFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import testing.HomeJobs

/** The app-open / app-close popup banners and the marketing-push opt-in. */
class PromptsTest : HomeJobs() {

    @Before
    fun freshDay() = AppOpenDialog.resetLastShown()

    @Test
    fun openPopupShowsWithItsBannersAndCountsTheirViews() {
        // The stand-in is shared by all HomeJobs classes, so earlier tests' views are counted too.
        val (popup, top) = server.impressions("view:13") to server.impressions("view:11")
        val main = mainWithTwoKids().get()
        waitFor("open popup shown") { main.supportFragmentManager.findFragmentByTag("open-popup") is AppOpenDialog }
        // The popup and its top banner each post one view, so both counters must rise by exactly
        // one.
        waitFor("popup and top banner views posted") { server.impressions("view:13") == popup + 1 && server.impressions("view:11") == top + 1 }
    }

    @Test
    fun backOnHomeShowsTheClosePopupAndQuits() {
        val views = server.impressions("view:14") // counted by all HomeJobs classes
        val main = mainWithTwoKids().get()
        waitFor("open popup shown") { main.supportFragmentManager.findFragmentByTag("open-popup") is AppOpenDialog }
        // The first back on home shows the close popup instead of finishing.
        main.onBackPressed()
        waitFor("close popup shown") { main.supportFragmentManager.findFragmentByTag("close-popup") is AppCloseDialog }
        waitFor("close popup view posted") { server.impressions("view:14") == views + 1 }
        assertFalse(main.isFinishing)
        val popup = (main.supportFragmentManager.findFragmentByTag("close-popup") as AppCloseDialog).requireView()
        assertEquals(main.window.decorView.width, popup.width) // the window's width, so the banner gets a height
        assertTrue(popup.findViewById<View>(R.id.imageFrame).height > 0)
        // subtitleText is the popup's quit action, and tapping it finishes the activity.
        popup.findViewById<View>(R.id.subtitleText).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun closePopupRestoredByARotationAndCancelledLetsTheNextBackQuit() {
        val controller = mainWithTwoKids()
        waitFor("open popup shown") { controller.get().supportFragmentManager.findFragmentByTag("open-popup") is AppOpenDialog }
        controller.get().onBackPressed()
        waitFor("close popup shown") { controller.get().supportFragmentManager.findFragmentByTag("close-popup") is AppCloseDialog }
        // recreate rebuilds the activity as a rotation does, and the close popup must come back
        // under its tag.
        controller.recreate()
        val main = controller.get()
        (main.supportFragmentManager.findFragmentByTag("close-popup") as AppCloseDialog).dialog!!.cancel()
        // Cancelling the restored popup dismisses it, so the next back finishes instead of showing
        // it again.
        idle()
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun marketingOptInIsAskedUntilAnsweredAndSentToTheServer() {
        val controller = mainWithTwoKids()
        var main = controller.get()
        waitFor("marketing prompt and coach mark shown") { fragment<MarketingPushFragment>(main) != null && fragment<CoachMarkFragment>(main) != null }
        controller.pause().stop().start().resume() // back to the app with the prompt still up
        idle()
        assertEquals(1, fragments(main).count { it is MarketingPushFragment })
        controller.recreate() // and turned: each is shown once still
        idle()
        main = controller.get()
        // After recreation the marketing prompt and the coach mark must each be present exactly
        // once, not duplicated.
        assertEquals(listOf(1, 1), listOf(fragments(main).count { it is MarketingPushFragment }, fragments(main).count { it is CoachMarkFragment }))
        fragment<MarketingPushFragment>(main)!!.requireView().findViewById<View>(R.id.enable_btn).performClick()
        // Enabling stores marketing_push in prefs and sends the choice to the server, which is
        // checked below through getNotificationSettings.
        waitFor("answer stored") { app.pref.getBoolean("marketing_push") }
        idle()
        assertNull(fragment<MarketingPushFragment>(main))
        assertEquals(true, app.api.getNotificationSettings().blockingFirst().data.marketing)
    }
}
