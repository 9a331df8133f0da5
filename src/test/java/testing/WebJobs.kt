package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.data.SharedData
import app.language.Language
import app.di.RetrofitFactory
import app.stub.ApiStubServer
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * Issue 11/15 (web, boxes, search): the backend stand-in on 127.0.0.1, set before App builds its
 * Retrofits; a user signed up on it whose credentials are stored as the sign-in screens store
 * them; the screens launched from the intents the app builds.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class WebJobs {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected lateinit var email: String
    protected lateinit var token: String

    /** Signs up on the stand-in and stores the credentials as EmailLoginActivity does. */
    protected fun signIn() {
        email = "web${System.nanoTime()}@example.com"
        val json = call("POST", "registrations?user[email]=$email&user[password]=secret123&user[nickname]=n${System.nanoTime() % 100000}", auth = false)
        @Suppress("UNCHECKED_CAST")
        token = ((json["user"] as Map<String, Any?>)["authentication_token"]) as String
        SharedData(app).apply { putString("user_mail", email); putString("auth_token", token) }
    }

    /**
     * Signs in and starts the app from its launcher (IntroActivity signs in with the stored
     * credentials); returns the main screen's intent once the app has moved on to it.
     */
    protected fun startSignedIn(): Intent {
        signIn()
        // The language chosen in IntroActivity's first-run dialog (LanguageManager is internal to the app module).
        Class.forName("app.language.LanguageManager").let { m ->
            m.getMethod("saveLanguage", android.content.Context::class.java, Language::class.java)
                .invoke(m.getField("INSTANCE").get(null), app, Language.Korean)
        }
        val intro = Robolectric.buildActivity(com.renneza.ui.IntroActivity::class.java).setup()
        var main: Intent? = null
        check(waitFor(20) { main = shadowOf(app).nextStartedActivity; main?.component?.className == com.renneza.ui.MainActivity::class.java.name }) { "the app did not reach MainActivity" }
        intro.pause().stop()
        return main!!
    }

    /** A request to the stand-in as the signed-in user (as another device would make it). */
    protected fun call(method: String, path: String, auth: Boolean = true): Map<String, Any?> {
        val b = Request.Builder().url(server.url() + path)
        if (auth) b.header("X-User-Email", email).header("X-User-Token", token)
        b.method(method, if (method == "GET") null else ByteArray(0).toRequestBody())
        http.newCall(b.build()).execute().use {
            @Suppress("UNCHECKED_CAST")
            return Gson().fromJson(it.body!!.string(), Map::class.java) as Map<String, Any?>
        }
    }

    /** The next activity the app started, launched as the system would. */
    protected fun <T : Activity> launchNext(cls: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(app).nextStartedActivity ?: error("no activity started")
        check(intent.component?.className == cls.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper (and lets io threads work) until [done] or the time is up. */
    protected fun waitFor(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(done).getOrDefault(false)) return true
            Thread.sleep(20)
        }
        return false
    }

    companion object {
        lateinit var server: ApiStubServer
        private val http = OkHttpClient()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiStubServer().apply { start() }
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
