package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.stub.ApiStubServer
import com.renneza.R
import com.renneza.app.App
import com.renneza.ui.EmailLoginActivity
import com.renneza.ui.MainActivity
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate

/**
 * Base of the main screen and home feed tests: the backend stand-in on 127.0.0.1, the app in
 * Korean (full config), and a user who signed up with two children and signs in on the e-mail
 * login screen, which then opens MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko")
abstract class HomeJobs {
    @get:Rule val openActivities = OpenActivities()

    protected val app get() = RuntimeEnvironment.getApplication() as App

    /** Signs up on the stand-in (phone code, registration), as the sign-up screen's calls do. */
    protected fun signUp(email: String, password: String) {
        val phone = "010" + (10000000 + (Math.random() * 89999999).toInt())
        app.api.sendSmsCode(phone).blockingGet()
        val code = app.api.confirmSmsCode(phone, server.smsCode(phone)!!).blockingGet().code
        app.api.signup(email, password, email.substringBefore('@'), phone, code, null, "ko", false, true, true).blockingFirst()
    }

    /** Types into the e-mail login screen and taps login; returns the intent login starts. */
    protected fun signIn(email: String, password: String): Intent {
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup()
        login.get().findViewById<EditText>(R.id.etMail).setText(email)
        login.get().findViewById<EditText>(R.id.etPass).setText(password)
        login.get().findViewById<View>(R.id.emailLoginButton).performClick()
        var next: Intent? = null
        waitFor("login opens MainActivity") { next = started(); next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    /**
     * A signed-up user with two children (the second born [youngerDaysOld] days ago follows the
     * feed), signed in; [seed] runs signed in before MainActivity opens.
     */
    protected fun mainWithTwoKids(youngerDaysOld: Long = 400, seed: () -> Unit = {}): ActivityController<MainActivity> {
        val email = "mom${++users}-${System.nanoTime() % 100000}@example.com"
        signUp(email, "secret123")
        val main = signIn(email, "secret123")
        // The children are added through the app's API, signed in as the login stored it.
        app.api.createKid("Minjun", "boy", LocalDate.now().minusDays(1000).toString(), false).blockingFirst()
        app.api.createKid("Seoa", "girl", LocalDate.now().minusDays(youngerDaysOld).toString(), true).blockingFirst()
        seed()
        return Robolectric.buildActivity(MainActivity::class.java, main).setup()
    }

    /** Runs the main looper (and lets Rx/coroutine threads work) until [done] or 10 s pass. */
    protected fun waitFor(what: String, seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting until $what")
    }

    protected fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** All fragments under [activity], nested ones included. */
    protected fun fragments(activity: FragmentActivity): List<Fragment> {
        fun under(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::under)
        return activity.supportFragmentManager.fragments.flatMap(::under)
    }

    protected inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? =
        fragments(activity).filterIsInstance<T>().firstOrNull()

    protected fun started(): Intent? = shadowOf(app).nextStartedActivity

    protected fun Activity.view(id: Int): View = findViewById(id)

    companion object {
        @JvmStatic
        protected val server = ApiStubServer()
        private var users = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            // Read when App builds its Retrofits.
            System.setProperty("renneza.api.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("renneza.api.url")
        }
    }
}
