/*
 * Drives the e-mail sign-in screen the way a user reaches it: the login screen is launched, its
 * e-mail button tapped, and the intent that tap recorded is launched in turn. The main looper is
 * paused, so nothing posted runs on its own. Tests therefore drain or poll through LoginJobs' idle
 * and waitFor before they check dialogs, started activities and the default shared preferences.
 */
package com.renneza.ui

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.user.UserDataSource
import com.renneza.rest.model.UserData
import com.renneza.R
import com.renneza.databinding.ActLoginBinding
import com.renneza.databinding.ActLoginWithEmailBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Sign-in with e-mail and password, from the login screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EmailLoginActivityTest {
    @get:Rule val openActivities = OpenActivities()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reading the property only runs its getter or initializer; the value is discarded, and this
     * runs before every test as well as once per class.
     */
    @Before
    fun server() { LoginJobs.server }

    /**
     * The first child of android.R.id.content is the root of the activity's inflated layout, which
     * the generated binding's bind() expects.
     */
    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The e-mail form, reached as a person does: login screen › "e-mail login". */
    private fun emailForm(): Pair<Activity, ActLoginWithEmailBinding> {
        // Robolectric records started intents rather than opening them, so each screen change is
        // followed by launching the intent nextStarted() takes from that record.
        val login = launch<LoginActivity>(Intent(app, LoginActivity::class.java)).get()
        ActLoginBinding.bind(root(login)).emailLoginButton.performClick()
        val form = launch<EmailLoginActivity>(nextStarted()).get()
        return form to ActLoginWithEmailBinding.bind(root(form))
    }

    /**
     * Returns the form and binding so a caller can read field errors, or retype and tap again on
     * the same screen.
     */
    private fun submit(email: String, password: String): Pair<Activity, ActLoginWithEmailBinding> {
        val (form, b) = emailForm()
        b.etMail.setText(email)
        b.etPass.setText(password)
        b.button.performClick()
        return form to b
    }

    @Test
    fun signsInAndOpensMain() {
        // The token returned for this address is what the app must store; it is checked against
        // auth_token below.
        val token = LoginJobs.account("j4@example.com")
        submit("j4@example.com", "secret123")
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("is_main", false))
        // packageName + "_preferences" in mode 0 is the file Android uses for the default shared
        // preferences.
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)
        assertEquals("j4@example.com", prefs.getString("user_mail", null))
        assertEquals(token, prefs.getString("auth_token", null))
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        LoginJobs.account("j4wrong@example.com")
        submit("j4wrong@example.com", "wrong-password")
        // Polls until a dialog's text contains the server's message; the final assertion then
        // confirms that no screen was started after the form.
        waitFor("the error message") { LoginJobs.dialog()?.let { LoginJobs.texts(it.window!!.decorView) }?.contains("Invalid e-mail or password") == true }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun emptyOrMalformedEmailIsRefusedBeforeAnyCall() {
        // An empty address fails with the 'required' message; the same form is then retried with a
        // malformed one, which must fail with the 'invalid' message.
        val (form, b) = submit("", "secret123")
        assertEquals(form.getString(R.string.required_email), b.inputLayout1.error)
        b.etMail.setText("not-an-email")
        b.button.performClick()
        assertEquals(form.getString(R.string.invalid_email), b.inputLayout1.error)
        // Draining the looper first means a dialog or navigation that would have been posted has
        // had its chance to show before the null checks.
        LoginJobs.idle()
        assertNull(LoginJobs.dialog())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun forgotPasswordOpensTheResetPageSignedOut() {
        UserDataSource.save(UserData.EMPTY) // no one signed in
        val (_, b) = emailForm()
        b.textView1.performClick()
        val page = nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The reset page must open and stay open for a signed-out user rather than finish.
        val web = launch<WebViewActivity>(page).get()
        LoginJobs.idle()
        assertFalse(web.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity) // not sent back to the login screen
        val view = (web.supportFragmentManager.fragments.single() as WebViewFragment).requireView()
        // Depth-first search of the fragment's views, returning the first WebView found.
        fun find(v: android.view.View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        assertEquals("https://www.app.example/users/password/new?no_navbar=true", shadowOf(find(view)!!).lastLoadedUrl)
    }

    companion object {
        /** The stand-in is pointed at before App builds its Retrofits. */
        @BeforeClass @JvmStatic fun startServer() { LoginJobs.server }
    }
}
