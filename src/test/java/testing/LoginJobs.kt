package testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.stub.ApiStubServer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Shared steps of the launch, sign-in, sign-up and push tests: one backend
 * stand-in per test sandbox, pointed at before App builds its Retrofits; waiting for the app's
 * background work; following the activities a screen starts.
 */
object LoginJobs {
    /**
     * One stand-in for the whole test run: Robolectric loads this object once per sandbox, so the
     * server is kept JVM-wide (in the system properties) and reached by reflection; each test class
     * points the app at it again.
     */
    val server: Any
        get() {
            val props = System.getProperties()
            val s = props["renneza.jobs.server"] ?: ApiStubServer().also { it.start(); props["renneza.jobs.server"] = it }
            System.setProperty("renneza.api.url", url(s))
            return s
        }

    private fun url(s: Any) = s.javaClass.getMethod("url").invoke(s) as String

    /** The last SMS code the stand-in sent to [phone]. */
    fun smsCode(phone: String): String? = server.let { it.javaClass.getMethod("smsCode", String::class.java).invoke(it, phone) as String? }

    /** How many impressions the stand-in received under [key] (e.g. "push:7", a push marked read). */
    fun impressions(key: String): Int = server.let { it.javaClass.getMethod("impressions", String::class.java).invoke(it, key) as Int }

    /** A call to the stand-in as any client would make it; returns the JSON body. */
    fun call(method: String, path: String, email: String? = null, token: String? = null): String {
        val c = java.net.URL(url(server) + path.replace("[", "%5B").replace("]", "%5D")).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        if (email != null) { c.setRequestProperty("X-User-Email", email); c.setRequestProperty("X-User-Token", token) }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** An existing account (e-mail sign-up on the stand-in); returns its authentication token. */
    fun account(email: String, password: String = "secret123", nickname: String = email.substringBefore('@')): String {
        val body = call("POST", "registrations?user[email]=$email&user[password]=$password&user[nickname]=$nickname")
        return Regex("\"authentication_token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    /** Lets the main looper and the app's io() threads run until [done] holds (10 s at most). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Lets queued work run for a while (1 s), for checks that nothing follows. */
    fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
    }

    /** The next activity the app starts, within 10 s. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor("an activity to start") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    /** Launches the activity [intent] names, as the system would. */
    fun <T : Activity> launch(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The visible texts under [view], one string. */
    fun texts(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text.toString() + "\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }
}

/** Host stand-in: this machine has no Google Play services; the app's availability check passes. */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: android.content.Context): Int = ConnectionResult.SUCCESS
}

/**
 * Host stand-in for Firebase's token service, which can't answer here (no Firebase project, no
 * network): FirebaseMessaging gives a fixed device token; the rest of firebase-messaging is real.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseToken {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)

    companion object {
        const val TOKEN = "stand-in-fcm-token"

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
    }
}
