package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.language.SiteUrlBuilder
import app.stub.ApiStubServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renneza.R
import com.renneza.app.App
import com.renneza.ui.EmailLoginActivity
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.MainActivity
import com.renneza.ui.mypage.MyPageFragment
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate

/**
 * Web content, boxes, sharing, search: a backend stand-in of their own (its
 * counters are not shared with other tests), the app in Korean (full config), a user who
 * signed up with a child and signs in on the e-mail login screen, which opens MainActivity; then
 * the screens the app starts from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko")
abstract class WebJobs {
    @get:Rule val openActivities = OpenActivities()

    protected val app get() = RuntimeEnvironment.getApplication() as App

    /** A signed-in main screen whose boxes hold plays [plays] and stories [stories] (added on the server). */
    protected fun mainWithBoxes(plays: List<Int> = emptyList(), stories: List<Int> = emptyList()): MainActivity {
        val email = "web${++users}-${System.nanoTime() % 100000}@example.com"
        val phone = "010" + (10000000 + (Math.random() * 89999999).toInt())
        app.api.sendSmsCode(phone).blockingGet()
        val code = app.api.confirmSmsCode(phone, server.smsCode(phone)!!).blockingGet().code
        app.api.signup(email, "secret123", email.substringBefore('@'), phone, code, null, "ko", false, true, true).blockingFirst()
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etMail).setText(email)
        login.findViewById<EditText>(R.id.etPass).setText("secret123")
        login.findViewById<View>(R.id.emailLoginButton).performClick()
        val main = next(MainActivity::class.java)
        app.api.createKid("Seoa", "girl", LocalDate.now().minusDays(400).toString(), true).blockingFirst()
        plays.forEach { app.api.addPlayBox(it).blockingFirst() }
        stories.forEach { app.api.addStoryBox(it).blockingFirst() }
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    /** Runs the main looper (and lets Rx threads work) until [done] or 10 s pass. */
    protected fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting until $what")
    }

    /** All fragments under [activity], nested ones included. */
    protected fun fragments(activity: FragmentActivity): List<Fragment> {
        fun under(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::under)
        return activity.supportFragmentManager.fragments.flatMap(::under)
    }

    protected inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? = fragments(activity).filterIsInstance<T>().firstOrNull()

    protected fun started(): Intent? = shadowOf(app).nextStartedActivity

    protected fun Activity.view(id: Int): View = findViewById(id)

    /** The next activity of class [cls] that the app started (others started before it are passed over). */
    protected fun next(cls: Class<out Activity>): Intent = nextWhere("a ${cls.simpleName}") { it.component?.className == cls.name }

    protected fun nextWhere(what: String, p: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitFor("the app starts $what") { generateSequence { started() }.firstOrNull(p)?.also { found = it } != null }
        return found!!
    }

    /** The next [cls] the app started, launched as the system would. */
    protected fun <A : Activity> open(cls: Class<A>): A = Robolectric.buildActivity(cls, next(cls)).setup().get()

    /** What the next share chooser the app started shares. */
    protected fun nextShare(): Intent = nextWhere("share chooser") { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra(Intent.EXTRA_INTENT)!!

    /** The my-page row [row] of [main] tapped; the box screen it opens. */
    protected fun openFromMyPage(main: MainActivity, row: Int): GenericFragmentActivity {
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.myPage
        var list: RecyclerView? = null
        waitFor("my page") { list = find(main.window.decorView) { it is RecyclerView && it.adapter is MyPageFragment.MyPageAdapter && it.isShown } as RecyclerView?; list != null }
        waitFor("the row") { runCatching { row(list!!, main.getString(row)) }.isSuccess }
        row(list!!, main.getString(row)).performClick()
        return open(GenericFragmentActivity::class.java)
    }

    /** The row of [rv] that shows [text] (scrolled to). */
    protected fun row(rv: RecyclerView, text: String): View {
        for (pos in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(pos)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            val v = rv.findViewHolderForAdapterPosition(pos)?.itemView ?: continue
            if (textsOf(v).contains(text)) return v
        }
        error("no row shows '$text'")
    }

    protected fun find(root: View, p: (View) -> Boolean): View? {
        if (p(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), p)?.let { return it }
        return null
    }

    protected fun Activity.shows(text: String) = find(window.decorView) { it is TextView && it.isShown && it.text.toString() == text } != null

    /** The site's page at [path], as the app builds its URLs. */
    protected fun site(path: String) = SiteUrlBuilder().setPath(path).buildUri().toString()

    /** The plays in the user's play box on the server. */
    protected fun playBox() = app.api.getPlayBoxes().blockingGet().playBoxes.map { it.play?.id }

    /** The stories in the user's story box on the server. */
    protected fun storyBox() = app.api.getStoryBoxes().blockingFirst().storyBoxes.map { it.story.id }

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
