/*
 * Base for the package store tests: before each test it builds its own ApiService from the app's
 * factories and AuthInterceptor, signs a user up once per class on the ApiStubServer that
 * startServer starts, and stores that user's mail and token in SharedData. Tests then open
 * MainActivity through main() or storeTab(), read rows straight from the list's delegation
 * adapter, and follow started activities with next(). Every wait goes through until(), which
 * advances the paused main looper while background threads run. startServer must run before
 * signIn, which calls the server.
 */
package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.ApiService
import app.api.AuthInterceptor
import app.data.SharedData
import app.di.ApiModule
import app.di.ClientFactory
import app.di.RetrofitFactory
import app.packages.ui2.PackageFragment
import app.stub.ApiStubServer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.renneza.R
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.UserData
import com.renneza.ui.MainActivity
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * Package store jobs: the backend stand-in on 127.0.0.1, one signed-up user whose
 * stored mail and token let MainActivity sign in silently, and waits for the app's own work.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2000dp")
abstract class StoreJobs {
    /**
     * Closes the activities each test leaves open, so main screens opened by one test stop loading
     * in later ones.
     */
    @get:Rule val openActivities = OpenActivities()

    protected lateinit var api: ApiService
    protected lateinit var retrofit: retrofit2.Retrofit
    protected lateinit var mainActivity: MainActivity

    @Before
    fun signIn() {
        val context = RuntimeEnvironment.getApplication()
        val shared = SharedData(context)
        val factory = RetrofitFactory()
        val client = ClientFactory().buildClient(factory.createHttpClientBuilder(AuthInterceptor(context, shared)))
        retrofit = factory.buildRetrofitWithRx(factory.newRetrofitBuilder(client))
        api = ApiModule().createAuthApi(retrofit)
        // The signed-up user is kept in the companion and reused by every test of the class;
        // startServer clears it, so each new server gets its own sign-up.
        val u = user ?: run {
            // seq starts at 0, so the first phone is "01010000000" and the next "01010000001";
            // startServer does not reset it.
            val phone = "010" + (10000000 + seq++)
            api.sendSmsCode(phone).blockingGet()
            // The SMS code is read back from the server, then exchanged for the confirmation code
            // that signup needs.
            val code = api.confirmSmsCode(phone, server.smsCode(phone)!!).blockingGet().code
            api.signup("store$phone@example.com", "secret123", "mom", phone, code, null, "ko", true, true, false).blockingFirst().user
        }.also { user = it }
        shared.putString("user_mail", u.email)
        shared.putString("auth_token", u.authenticationToken)
    }

    /** Runs the main looper and lets background work go on until [done] holds. */
    protected fun until(what: String, timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // With the looper paused, main-thread callbacks run only when idleFor advances the
            // clock; the sleep gives io threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("not reached: $what")
    }

    protected fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /**
     * Waits until UserDataSource reports a logged-in user, the result of MainActivity's sign-in
     * from the stored mail and token.
     */
    protected fun main(): MainActivity = launch(MainActivity::class.java).also { a ->
        until("signed in") { app.user.UserDataSource.currentUser().isLoggedIn() }
    }

    /** Signed in, the packages tab of the main screen; returns its list once the first page is in. */
    protected fun storeTab(): RecyclerView {
        val main = main().also { mainActivity = it }
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.imminent
        var list: RecyclerView? = null
        // The fragment and its view exist only after the tab switch is processed, so the lookup is
        // retried inside until, and the found list is captured in list.
        until("packages tab") { fragment(main, PackageFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.list)?.also { list = it } != null }
        until("first page") { packages(list!!).isNotEmpty() }
        return list!!
    }

    protected fun packages(list: RecyclerView): List<PackageItem> = rows(list).filterIsInstance<PackageItem>()

    /**
     * Reads the adapter's backing items rather than laid-out views, so rows scrolled off screen
     * are included; any other adapter type, or null items, gives an empty list.
     */
    protected fun rows(list: RecyclerView): List<Any?> =
        when (val a = list.adapter) {
            is ListDelegationAdapter<*> -> a.items as List<*>?
            is AsyncListDifferDelegationAdapter<*> -> a.items
            else -> null
        }.orEmpty()

    /** The activity the app started last, launched as the system would. */
    protected fun next(): Activity {
        // nextStartedActivity removes the intent from the queue, so each started activity is
        // launched at most once; with none queued this throws at once, without waiting.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no activity started")
        return launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    protected fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view whose text is [text]. */
    protected fun view(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown view with [text] (or the clickable parent holding it). */
    protected fun tap(root: View, text: String) {
        var v: View? = view(root, text) ?: error("'$text' not shown in ${texts(root)}")
        // Climbs from the matching text to the first clickable ancestor; if none is clickable, v
        // becomes null and the !! throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun <F : Fragment> fragment(a: FragmentActivity, cls: Class<F>): F? = find(a.supportFragmentManager.fragments, cls)

    /**
     * Depth-first: a fragment is checked before its child fragments, and the first match wins.
     */
    private fun <F : Fragment> find(list: List<Fragment>, cls: Class<F>): F? {
        for (f in list) {
            if (cls.isInstance(f)) return cls.cast(f)
            find(f.childFragmentManager.fragments, cls)?.let { return it }
        }
        return null
    }

    companion object {
        lateinit var server: ApiStubServer
        private var user: UserData? = null
        private var seq = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiStubServer()
            server.start()
            System.setProperty(RetrofitFactory.API_URL_PROPERTY, server.url())
            // Cleared so the fresh server, which knows no earlier user, gets a new sign-up in
            // signIn.
            user = null
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(RetrofitFactory.API_URL_PROPERTY)
        }
    }
}
