package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.SharedData
import app.stub.ApiStubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * My-page and child-widget jobs: the backend stand-in on 127.0.0.1 (the app's Retrofit is pointed at it by
 * renneza.api.url), a user signed up on it and signed in the way the login screen leaves it
 * (user_mail + auth_token), and small helpers to follow the activities the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class MyPageJobs {
    @get:Rule val openActivities = OpenActivities()

    protected val server get() = Companion.server
    protected val app get() = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()
    protected lateinit var email: String
    protected val password = "secret123"

    companion object {
        val server = ApiStubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.start()
            System.setProperty("renneza.api.url", server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Signs a new user up on the stand-in (POST registrations) and keeps the token as login does. */
    protected fun signedIn(nickname: String = "mom", kids: List<String> = emptyList()): JSONObject {
        email = "$nickname@example.com"
        val user = call("POST", "registrations?user[email]=$email&user[password]=$password&user[nickname]=$nickname")
            .getJSONObject("user")
        SharedData(app).putString("user_mail", email)
        SharedData(app).putString("auth_token", user.getString("authentication_token"))
        // Login also saves the user's language (applyUserLanguage); MainActivity fetches it only with no user in memory.
        SharedData(app).putString("language", user.getString("first_language"))
        // The push key the app registers after login (GcmHelper.registerMobileKey) and keeps by id.
        SharedData(app).putInt("gcm_mobile_key", call("POST", "mobile_keys?mobile_key[device_type]=gcm&mobile_key[key]=token-$nickname")
            .getJSONObject("mobile_key").getInt("id"))
        kids.forEachIndexed { i, name -> call("POST", "kids?kid[fullname]=$name&kid[gender]=girl&kid[birthday]=2023-0${i + 1}-15") }
        return user
    }

    /** A call to the stand-in as the signed-in user, to set up or read its state. */
    protected fun call(method: String, path: String): JSONObject {
        val b = Request.Builder().url(server.url() + path)
            .method(method, if (method == "GET") null else ByteArray(0).toRequestBody())
        SharedData(app).getString("auth_token")?.let { b.header("X-User-Email", email).header("X-User-Token", it) }
        return http.newCall(b.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    protected fun <A : Activity> launch(intent: Intent): A {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next activity the app started, launched. */
    protected fun <A : Activity> next(): A = launch(nextIntent())

    protected fun nextIntent(): Intent {
        var i: Intent? = null
        until("an activity is started") { shadowOf(app).nextStartedActivity.also { i = it } != null }
        return i!!
    }

    /** Runs the main looper (and lets the io threads work) until [cond] holds, for up to 10 s. */
    protected fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting until $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    protected fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20)
        }
    }

    /** The visible text views under [root], in order. */
    protected fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun Activity.texts() = texts(window.decorView)

    /** Clicks the visible view showing [text] (or its nearest clickable parent). */
    protected fun click(root: View, text: String) {
        var v: View? = find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: error("'$text' not on screen: ${texts(root)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle(100)
    }

    protected fun find(root: View, p: (View) -> Boolean): View? {
        if (p(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), p)?.let { return it }
        return null
    }

    /** Scrolls [rv] row by row until a row shows [text], and taps it. */
    protected fun tapRow(rv: androidx.recyclerview.widget.RecyclerView, text: String) {
        for (pos in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(pos)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            val v = rv.findViewHolderForAdapterPosition(pos)?.itemView ?: continue
            if (texts(v).contains(text)) {
                var c: View? = find(v) { it is TextView && it.text.toString() == text }
                while (c != null && !c.isClickable) c = c.parent as? View
                (c ?: v).performClick()
                return
            }
        }
        error("no row shows '$text'")
    }
}
