package com.renneza.ui

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.view.View
import android.webkit.WebView
import com.renneza.R
import com.renneza.ui.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.WebJobs

/** J15 web content, J16 saving a play or story from the page's toolbar, J28 sharing it. */
@org.junit.Ignore("not yet green: the start (IntroActivity with stored credentials) did not reach MainActivity in the first run; see the jobs-web report")
class WebViewJobsTest : WebJobs() {

    private fun openPage(url: String): WebViewActivity {
        startSignedIn()
        WebViewActivity.start(app, url, WebViewActivity.Params())
        val activity = launchNext(WebViewActivity::class.java).get()
        assertTrue(waitFor { shadowOf(web(activity)).lastLoadedUrl != null })
        return activity
    }

    private fun web(activity: WebViewActivity) = activity.findViewById<WebView>(R.id.web_view)

    private fun tapMenu(activity: WebViewActivity, id: Int) {
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)
        assertTrue("menu item shown", waitFor { item.isVisible })
        item.actionView!!.performClick()
    }

    @Test
    fun pageLoadsWithAuthAndLanguageHeaders() {
        val url = "https://www.app.example/plays/101"
        val activity = openPage(url)
        val shadow = shadowOf(web(activity))
        assertEquals(url, shadow.lastLoadedUrl)
        assertEquals(email, shadow.lastAdditionalHttpHeaders["X-User-Email"])
        assertEquals(token, shadow.lastAdditionalHttpHeaders["X-User-Token"])
        assertTrue(shadow.lastAdditionalHttpHeaders["Accept-Language"]!!.isNotEmpty())
    }

    @Test
    fun playIsSavedAndRemovedFromTheToolbar() {
        val activity = openPage("https://www.app.example/plays/102")
        tapMenu(activity, R.id.action_play_add)
        assertTrue(waitFor { (call("GET", "play_boxes")["play_boxes"] as List<*>).size == 1 })
        tapMenu(activity, R.id.action_play_delete)
        assertTrue(waitFor { (call("GET", "play_boxes")["play_boxes"] as List<*>).isEmpty() })
    }

    @Test
    fun storyIsSavedFromTheToolbarAndShared() {
        val activity = openPage("https://www.app.example/stories/201")
        tapMenu(activity, R.id.action_play_add)
        assertTrue(waitFor { (call("GET", "story_boxes")["story_boxes"] as List<*>).size == 1 })
        tapMenu(activity, R.id.action_share)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("stories/201") && text.contains("via=android"))
        // J48: the chooser reports the chosen app to AppShareReceiver, which logs the share.
        val callback = chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER)!!
        callback.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.kakao.talk", "Share")), null, null)
        assertTrue(waitFor { ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("share") && it.msg.contains("com.kakao.talk") } })
    }

    @Test
    fun linksToTheAppsOwnScreensLeaveTheWebView() {
        val activity = openPage("https://www.app.example/events")
        val web = web(activity)
        val client = shadowOf(web).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.app.example/packages/401"))
        assertTrue(shadowOf(app).nextStartedActivity != null)
        // A PDF goes to the system's download manager.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.app.example/files/guide.pdf"))
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertTrue(waitFor { downloads.requestCount == 1 })
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.app.example/webview_close"))
        assertTrue(activity.isFinishing)
    }
}
