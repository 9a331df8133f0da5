/*
 * Walks the launcher screen through its dialogs and branches: the language choice on a first run,
 * the notice that can close the app, and the stored-credential sign-in that leads to the main
 * screen or to an error. Each test presets the language and the default shared preferences to pick
 * its branch. It then answers dialogs in the order they appear and reads the intents the activity
 * started.
 */
package com.renneza.ui

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.language.Language
import app.language.LanguageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testing.OpenActivities
import testing.LoginJobs
import testing.LoginJobs.launch
import testing.LoginJobs.nextStarted
import testing.LoginJobs.waitFor

/** The launcher's language choice, server check, permission notice and auto-login. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IntroActivityTest {
    @get:Rule val openActivities = OpenActivities()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The default shared-preferences file, where the app keeps user_mail, auth_token, run_count
     * and the notice flag.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName + "_preferences", 0)

    @Before
    fun server() { LoginJobs.server }

    /**
     * Launches the launcher with a plain intent by default; the deep-link test passes a VIEW
     * intent instead.
     */
    private fun intro(intent: Intent = Intent(app, IntroActivity::class.java)) = launch<IntroActivity>(intent).get()

    /** The dialog on screen once it is not [other]. */
    private fun nextDialog(other: Any?): AlertDialog {
        // The !== identity check skips the dialog passed in, so after a button press the caller
        // gets the dialog that follows, not the one just answered.
        var d: AlertDialog? = null
        waitFor("a dialog") { d = LoginJobs.dialog() as? AlertDialog; d != null && d !== other }
        return d!!
    }

    @Test
    fun firstRunChoosesKoreanAcceptsNoticeAndOpensLogin() {
        intro()
        // With no language saved, the language choice comes first; the notice follows once it is
        // confirmed.
        val language = nextDialog(null)
        language.listView.performItemClick(null, 1, 1) // Korean
        language.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        nextDialog(language).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(Language.Korean, LanguageManager.getLanguage(app))
        assertTrue(prefs.getBoolean("intro_permission_shown", false))
    }

    @Test
    fun declinedNoticeClosesTheApp() {
        // Saving a language first skips the language dialog, so the first dialog is the notice.
        LanguageManager.saveLanguage(app, Language.Korean)
        val intro = intro()
        nextDialog(null).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        LoginJobs.idle()
        assertTrue(intro.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun storedCredentialsSignInAutomaticallyAndOpenMain() {
        LanguageManager.saveLanguage(app, Language.Indonesian)
        // A stored e-mail and a token the server accepts make the launcher sign in without any
        // dialog.
        prefs.edit().putString("user_mail", "j1@example.com").putString("auth_token", LoginJobs.account("j1@example.com")).apply()
        val intro = intro()
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Back from main leaves the app rather than coming back to the launcher screen.
        assertTrue(intro.isFinishing)
        assertTrue(main.getBooleanExtra("is_main", false))
        // The run counter goes from 0 to 1 on this first successful start.
        assertEquals(1, prefs.getInt("run_count", 0))
    }

    @Test
    fun refusedStoredTokenShowsTheServersMessageAndStays() {
        LanguageManager.saveLanguage(app, Language.Indonesian)
        // A token the server does not know is refused, so the launcher must show the server's text
        // and start nothing.
        prefs.edit().putString("user_mail", "j1gone@example.com").putString("auth_token", "expired").apply()
        intro()
        waitFor("the error message") { LoginJobs.dialog()?.let { LoginJobs.texts(it.window!!.decorView) }?.contains("Please sign in again") == true }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun deepLinkHandsItsUrlToMain() {
        LanguageManager.saveLanguage(app, Language.Indonesian)
        prefs.edit().putString("user_mail", "j2@example.com").putString("auth_token", LoginJobs.account("j2@example.com")).apply()
        // The url query parameter arrives percent-encoded, and the main screen's intent must carry
        // it decoded as its data string.
        intro(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("renneza://open?url=renneza%3A%2F%2Fapp%3Ftab%3Dmy_page")).setClass(app, IntroActivity::class.java))
        assertEquals("renneza://app?tab=my_page", nextStarted().dataString)
    }

    companion object {
        /** The stand-in is pointed at before App builds its Retrofits. */
        @BeforeClass @JvmStatic fun startServer() { LoginJobs.server }
    }
}
