package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.di.RetrofitFactory
import app.stub.ApiStubServer
import com.renneza.app.App
import com.renneza.rest.model.UserData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * Purchased packages, growth classes and coins: the backend stand-in for the class, a
 * signed-up user whose credentials are kept as sign-in keeps them, and the activities the app
 * starts, followed as the system would.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class GrowthJobs {
    @get:Rule val openActivities = OpenActivities()

    protected val app get() = RuntimeEnvironment.getApplication() as App
    protected lateinit var user: UserData

    /** The screen the jobs are opened from (my page, the landing tab): an activity context. */
    protected val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Signs up (30 coins on the stand-in) and stores the credentials as the login screen does. */
    protected fun signUp(): UserData {
        val api = app.api
        val phone = "010" + (10000000 + seq)
        val email = "mom${seq++}@example.com"
        api.sendSmsCode(phone).blockingGet()
        val code = api.confirmSmsCode(phone, server.smsCode(phone)!!).blockingGet().code
        user = api.signup(email, "secret123", "mom$seq", phone, code, null, "ko", true, true, false).blockingFirst().user
        app.pref.putString("user_mail", user.email)
        app.pref.putString("auth_token", user.authenticationToken)
        return user
    }

    /** Buys a package through the web checkout's stand-in (orders, then orders/{id}/pay). */
    protected fun buyPackage(packageId: Int) {
        val order = post("orders", """{"package_id":$packageId,"items_count":1}""")
        val id = Regex("\"id\":(\\d+)").find(order)!!.groupValues[1]
        post("orders/$id/pay", "{}")
    }

    private fun post(path: String, json: String): String {
        val request = Request.Builder().url(server.url() + path)
            .header("X-User-Email", user.email!!).header("X-User-Token", user.authenticationToken!!)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Runs the main looper until [done] holds (background Rx work runs on real threads). */
    protected fun waitFor(what: String, seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Waits for the next activity the app starts and launches it as the system would. */
    protected fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        waitFor("${cls.simpleName} to start") {
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(host).nextStartedActivity
            intent != null
        }
        if (intent!!.component?.className != cls.name) fail("started ${intent!!.component} instead of ${cls.name}")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    companion object {
        lateinit var server: ApiStubServer
        private var seq = 1

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiStubServer()
            server.start()
            System.setProperty(RetrofitFactory.API_URL_PROPERTY, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(RetrofitFactory.API_URL_PROPERTY)
        }
    }
}

/** The texts of the shown views under [view] (TextViews and the custom tiles' own texts). */
fun textsOf(view: android.view.View): List<String> = when {
    !view.isShown -> emptyList()
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    view is android.widget.TextView -> listOf(view.text.toString())
    else -> emptyList()
}

fun Activity.texts(): List<String> = textsOf(window.decorView)

/** The text of the latest toast (the app's toasts carry their own TextView). */
@Suppress("DEPRECATION")
fun lastToast(): String? = (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString()

/** The shown row of [list] that holds [text], scrolling the list down to it. */
fun rowWith(list: androidx.recyclerview.widget.RecyclerView, text: String): android.view.View {
    for (position in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in textsOf(it) }?.let { return it }
    }
    throw AssertionError("no row shows $text")
}
