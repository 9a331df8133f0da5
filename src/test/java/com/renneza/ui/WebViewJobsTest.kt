package com.renneza.ui

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.data.SharedData
import app.packagedetail.PackageDetailFragment
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicInteger
import com.renneza.R
import com.renneza.ui.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.WebJobs

/** Web content and saving a play or story from its page. */
class WebViewJobsTest : WebJobs() {

    /** Rx tasks of the app running now: a box screen's fetch and the database writes after it. */
    private val appWork = AtomicInteger()

    @Before
    fun countAppWork() = RxJavaPlugins.setScheduleHandler { task -> Runnable { appWork.incrementAndGet(); try { task.run() } finally { appWork.decrementAndGet() } } }

    @After
    fun stopCounting() = RxJavaPlugins.setScheduleHandler(null)

    /**
     * Waits, as a user lets a screen load, until no background work runs: the box screen under the
     * page fetches the box and rewrites it, and a fetch answered before a removal would write the
     * item back after it.
     */
    private fun settled() = waitFor("the app's background work") { appWork.get() == 0 }

    private fun webView(page: WebViewActivity): WebView {
        val web = page.findViewById<WebView>(R.id.web_view)
        waitFor("the page loads") { shadowOf(web).lastLoadedUrl != null }
        return web
    }

    /** The events page from the main screen's event button. */
    private fun eventsPage(): WebViewActivity {
        val main = mainWithBoxes()
        waitFor("the event button") { main.view(R.id.event).isShown }
        main.view(R.id.event).performClick()
        return open(WebViewActivity::class.java)
    }

    /** A page loads with the user's token, e-mail and language, cookies on, the app's user agent. */
    @Test
    fun pageLoadsWithTheUsersHeaders() {
        val web = webView(eventsPage())
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/events", url.path)
        val headers = shadowOf(web).lastAdditionalHttpHeaders
        assertEquals(SharedData(app).getString("user_mail"), headers["X-User-Email"])
        assertEquals(SharedData(app).getString("auth_token"), headers["X-User-Token"])
        assertEquals("ko", headers["Accept-Language"])
        assertTrue(CookieManager.getInstance().acceptCookie())
        assertTrue(web.settings.userAgentString.endsWith(" Renneza/187"))
    }

    /** Links to the app's own content leave the page for its screen; other site links stay; a PDF is downloaded; a close link closes. */
    @Test
    fun linksLeaveForTheAppsScreens() {
        val page = eventsPage()
        val web = webView(page)
        val client = shadowOf(web).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, site("packages/401")))
        assertEquals(PackageDetailFragment::class.java, next(GenericFragmentActivity::class.java).getSerializableExtra("fragmentCls"))
        assertFalse(client.shouldOverrideUrlLoading(web, site("notices/3")))
        // A PDF goes to the system's download manager.
        assertTrue(client.shouldOverrideUrlLoading(web, site("guides/sleep.pdf")))
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(site("guides/sleep.pdf"), shadowOf((0L..3L).mapNotNull { downloads.getRequest(it) }.single()).uri.toString())
        assertTrue(client.shouldOverrideUrlLoading(web, site("orders/webview_close")))
        assertTrue(page.isFinishing)
    }

    private fun menu(page: WebViewActivity, id: Int) = page.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /** The page's menu offers [shown] (and not [hidden]) for what it shows, as the box holds it. */
    private fun offers(page: WebViewActivity, shown: Int, hidden: Int) = menu(page, shown).isVisible && !menu(page, hidden).isVisible

    /** A play's page from the play box: remove it from the box, add it back, share it. */
    @Test
    fun playPageRemovesAddsAndShares() {
        val box = openFromMyPage(mainWithBoxes(plays = listOf(101)), R.string.my_page_item_my_play_box)
        waitFor("the play") { box.shows("Paper cup tower") }
        row(find(box.window.decorView) { it.id == R.id.playbox_recycler_view && it.isShown } as RecyclerView, "Paper cup tower").performClick()
        val page = open(WebViewActivity::class.java)
        assertTrue(shadowOf(webView(page)).lastLoadedUrl.endsWith("/plays/101"))
        waitFor("the remove action") { offers(page, R.id.action_play_delete, R.id.action_play_add) }
        settled()
        menu(page, R.id.action_play_delete).actionView!!.performClick()
        waitFor("removed on the server") { playBox().isEmpty() }
        waitFor("the add action") { offers(page, R.id.action_play_add, R.id.action_play_delete) }
        menu(page, R.id.action_play_add).actionView!!.performClick()
        waitFor("added on the server") { playBox() == listOf(101) }
        menu(page, R.id.action_share).actionView!!.performClick()
        assertEquals(site("plays/101") + "?via=android&locale=ko", nextShare().getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A story's page from the story box: remove it from the box and add it back. */
    @Test
    fun storyPageRemovesAndAdds() {
        val box = openFromMyPage(mainWithBoxes(stories = listOf(202)), R.string.my_page_item_my_story_box)
        waitFor("the story") { box.shows("5 bedtime routines") }
        row(box.findViewById(R.id.recycler_view), "5 bedtime routines").performClick()
        val page = open(WebViewActivity::class.java)
        assertTrue(shadowOf(webView(page)).lastLoadedUrl.endsWith("/stories/202"))
        waitFor("the remove action") { offers(page, R.id.action_play_delete, R.id.action_play_add) }
        settled()
        menu(page, R.id.action_play_delete).actionView!!.performClick()
        waitFor("removed on the server") { storyBox().isEmpty() }
        waitFor("the add action") { offers(page, R.id.action_play_add, R.id.action_play_delete) }
        menu(page, R.id.action_play_add).actionView!!.performClick()
        waitFor("added on the server") { storyBox() == listOf(202) }
    }

    /** A story another device already took out of the box (the server answers 404) leaves the box here too. */
    @Test
    fun aStoryAlreadyRemovedElsewhereLeavesTheBox() {
        val box = openFromMyPage(mainWithBoxes(stories = listOf(202)), R.string.my_page_item_my_story_box)
        waitFor("the story") { box.shows("5 bedtime routines") }
        row(box.findViewById(R.id.recycler_view), "5 bedtime routines").performClick()
        val page = open(WebViewActivity::class.java)
        waitFor("the remove action") { offers(page, R.id.action_play_delete, R.id.action_play_add) }
        settled()
        app.api.removeStoryBox(202).blockingFirst()
        menu(page, R.id.action_play_delete).actionView!!.performClick()
        waitFor("the add action") { offers(page, R.id.action_play_add, R.id.action_play_delete) }
        assertTrue(storyBox().isEmpty())
    }
}
