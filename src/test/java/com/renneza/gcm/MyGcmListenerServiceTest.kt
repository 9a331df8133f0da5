/*
 * Covers push messaging end to end under Robolectric with a paused main looper, with shadows
 * standing in for Play services and the Firebase token. A signed-in launch or a new token leads
 * the app to register the device and keep the returned id under gcm_mobile_key. A received message
 * becomes a notification, and tapping it leads to the target screen, where the push is counted as
 * read. The tests share one state: the default preferences file, which carries user_mail,
 * auth_token and gcm_mobile_key. They also depend on LoginJobs.server being touched before App
 * starts.
 */
package com.renneza.gcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.language.Language
import app.language.LanguageManager
import com.google.firebase.messaging.RemoteMessage
import com.renneza.R
import com.renneza.ui.IntroActivity
import com.renneza.ui.MainActivity
import com.renneza.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testing.OpenActivities
import testing.LoginJobs
import testing.LoginJobs.launch
import testing.LoginJobs.nextStarted
import testing.LoginJobs.waitFor
import testing.ShadowFirebaseToken
import testing.ShadowPlayServices

/** Device registration for push, a push message's notification and its tap. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowPlayServices::class, ShadowFirebaseToken::class])
class MyGcmListenerServiceTest {
    @get:Rule val openActivities = OpenActivities()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Default SharedPreferences file name (package name plus "_preferences"), opened with mode 0,
     * MODE_PRIVATE. The tests write credentials here and read the kept mobile key from it.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName + "_preferences", 0)

    @Before
    fun language() {
        // The value is discarded: the property is read only for the effect of reading it, before
        // each test as well as once per class.
        LoginJobs.server
        LanguageManager.saveLanguage(app, Language.Indonesian)
    }

    /** An account whose credentials the app keeps, as after an earlier sign-in. */
    private fun signedIn(email: String): String {
        // LoginJobs.account returns the token for the new account. Storing it under auth_token
        // together with user_mail makes the app treat the device as signed in without going
        // through a login screen.
        val token = LoginJobs.account(email)
        prefs.edit().putString("user_mail", email).putString("auth_token", token).apply()
        return token
    }

    @Test
    fun signInRegistersTheDevice() {
        val token = signedIn("j7@example.com")
        launch<IntroActivity>(Intent(app, IntroActivity::class.java))
        // A stored value of -1 is the getInt default, so this polls until any key has been kept.
        waitFor("the mobile key kept") { prefs.getInt("gcm_mobile_key", -1) != -1 }
        val user = LoginJobs.call("GET", "users", "j7@example.com", token)
        // The user JSON is the failure message. If the kept key were 12, the expected fragment is
        // "id":12,"device_type":"gcm","key" followed by the shadow's fixed token.
        assertTrue(user, user.contains("\"id\":${prefs.getInt("gcm_mobile_key", -1)},\"device_type\":\"gcm\",\"key\":\"${ShadowFirebaseToken.TOKEN}\""))
    }

    @Test
    fun newTokenIsSentOnlyWhenSignedIn() {
        // The service is only created, not started, so each test calls its callbacks directly.
        val service = Robolectric.buildService(MyGcmListenerService::class.java).create().get()
        service.onNewToken("t1")
        // With no credentials stored, draining LoginJobs' work must leave the key unset.
        LoginJobs.idle()
        assertEquals(-1, prefs.getInt("gcm_mobile_key", -1))
        signedIn("j7new@example.com")
        // The same service instance sends the token once credentials exist.
        service.onNewToken("t2")
        waitFor("the mobile key kept") { prefs.getInt("gcm_mobile_key", -1) != -1 }
    }

    private fun deliver(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(MyGcmListenerService::class.java).create().get()
        // Each pair becomes one string entry of the message's data bundle.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun pushPostsANotificationWhoseTapOpensItsTargetAndIsMarkedRead() {
        signedIn("j8@example.com")
        deliver("title" to "New plays", "content" to "Three new plays for today", "type" to "feed",
            "push_notification_id" to "77", "target_url" to "renneza://push?url=renneza%3A%2F%2Fapp%3Ftab%3Dmy_page")
        val notification = notifications().getNotification(0)
        // The channel id is the message's type value, and the channel's visible name comes from
        // the matching string resource.
        assertEquals("feed", notification.channelId)
        assertEquals(app.getString(R.string.notification_type_feed), (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("feed").name.toString())
        assertEquals("Three new plays for today", shadowOf(notification).contentText)

        notification.contentIntent.send()
        val tap = nextStarted()
        assertEquals("77", tap.getStringExtra("notification_id"))
        // The tap intent is resolved through the package manager, and its class is pinned before
        // launching it.
        val screen = app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
        assertEquals(IntroActivity::class.java.name, screen)
        // IntroActivity passes the tap on. The next started activity is MainActivity, with the
        // decoded inner link as its data.
        val main = launch<IntroActivity>(tap.setClassName(app, screen)).let { nextStarted() }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("renneza://app?tab=my_page", main.dataString)
        launch<MainActivity>(main)
        // The read mark is recorded only after MainActivity has run with the tap's extras, as
        // impression "push:77".
        waitFor("the push marked read") { LoginJobs.impressions("push:77") == 1 }
    }

    @Test
    fun pushToAWebPageOpensItAndIsMarkedRead() {
        signedIn("j8web@example.com")
        deliver("content" to "This week's event", "push_notification_id" to "781",
            "target_url" to "renneza://webview?url=" + Uri.encode("https://www.app.example/events/7"))
        notifications().getNotification(0).contentIntent.send()
        val tap = nextStarted()
        val screen = app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
        assertEquals(WebViewActivity::class.java.name, screen)
        launch<WebViewActivity>(tap.setClassName(app, screen))
        waitFor("the push marked read") { LoginJobs.impressions("push:781") == 1 }
    }

    @Test
    fun pushWithoutContentPostsNothing() {
        deliver("title" to "Empty", "type" to "regular")
        // Title and type are given, but without content no notification is posted.
        assertTrue(notifications().allNotifications.isEmpty())
    }

    companion object {
        /** The stand-in is pointed at before App builds its Retrofits. */
        @BeforeClass @JvmStatic fun startServer() { LoginJobs.server }
    }
}
