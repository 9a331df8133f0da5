/*
 * Routes links and intent extras through the same screens the app uses. App-scheme links resolve
 * to IntroActivity, which passes them to MainActivity. MainActivity's extras choose the tab, the
 * child whose feed is shown and the push to mark read. Webview links load their page in
 * WebViewActivity. started() hands out each started intent once, so the tests drain it before a
 * step whose intents they check.
 */
package com.renneza.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.home.HomeFragment
import app.home2.MainFragment
import app.packagedetail.PackageDetailFragment
import app.packages.ui2.PackageFragment
import app.language.RennezaUtil
import app.route.ContentRoute
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renneza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.HomeJobs

/** Deep links and intent extras, routed as the app routes them (Intro -> Main, Main's extras, WebViewActivity). */
class DeepLinkTest : HomeJobs() {

    /**
     * The selected item id of the bottom navigation, used to identify the shown tab.
     */
    private fun tab(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId

    /**
     * The home tab counts as shown once MainFragment's primary child fragment is a HomeFragment.
     */
    private fun homeShown(main: MainActivity) =
        waitFor("home tab shown") { fragment<MainFragment>(main)?.childFragmentManager?.primaryNavigationFragment is HomeFragment }

    /** A link of the app's scheme, handed to the screen the system resolves it to. */
    private fun link(url: String) = resolved(Intent(Intent.ACTION_VIEW, Uri.parse("renneza://open?url=" + Uri.encode(url))))

    /**
     * Resolving through the package manager and setting the class name gives buildActivity an
     * explicit component, the same screen the system would pick.
     */
    private fun resolved(link: Intent) = link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

    /** Opens [link] on the launcher screen, signed in; returns the main screen it opens. */
    private fun throughIntro(link: Intent): MainActivity {
        assertEquals(IntroActivity::class.java.name, link.component!!.className)
        Robolectric.buildActivity(IntroActivity::class.java, link).setup()
        var next: Intent? = null
        // Started intents that are not for MainActivity are taken and dropped while waiting.
        waitFor("intro opens main") { next = started(); next?.component?.className == MainActivity::class.java.name }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun linksThroughIntroOpenTheirTabOrContent() {
        // A unique address per run: the last five digits of nanoTime, e.g. j2-12345.
        val email = "j2-${System.nanoTime() % 100000}@example.com"
        signUp(email, "secret123")
        signIn(email, "secret123")

        val store = throughIntro(link("renneza://app?tab=packages"))
        waitFor("the store tab shown") { fragment<MainFragment>(store)?.childFragmentManager?.primaryNavigationFragment is PackageFragment }
        // The packages tab of a link selects the bottom item with id imminent.
        assertEquals(R.id.imminent, tab(store))

        // Empties the started intents so the next waitFor sees only those from the next link.
        while (started() != null) Unit
        // A web URL of package 401 leads to MainActivity on the home tab, which then starts the
        // package detail screen.
        val detail = throughIntro(link("https://www.app.example/packages/401"))
        // (The main screen also asks for the notification permission: that request is skipped.)
        var next: Intent? = null
        waitFor("the package detail opens") { next = started(); next?.component?.className == GenericFragmentActivity::class.java.name }
        assertEquals(PackageDetailFragment::class.java, next!!.getSerializableExtra("fragmentCls"))
        // The detail fragment gets the package id as an Int in its args bundle.
        assertEquals(401, next!!.getBundleExtra("args")!!.getInt("id"))
        assertEquals(R.id.home, tab(detail))

        // A link to the cart (a home banner's) opens the cart alone, without a web page of it too.
        while (started() != null) Unit
        RennezaUtil.openLink(detail, "https://www.app.example/cart")
        assertEquals(CartFragment::class.java, started()!!.getSerializableExtra("fragmentCls"))
        // The cart link starts exactly one activity.
        assertNull(started())
    }

    @Test
    fun mainsExtrasPickTabChildAndMarkThePushRead() {
        val controller = mainWithTwoKids()
        val main = controller.get()
        homeShown(main)
        while (started() != null) Unit

        // MainActivity is single-task: the app's own intents reach the open one as new intents.
        MainActivity.startWithKind(main, ContentRoute.ContentType.GrowthClass)
        // newIntent delivers the started intent to the already open MainActivity instead of
        // building another one.
        controller.newIntent(started()!!)
        waitFor("the growth-class tab") { tab(main) == R.id.packages }
        MainActivity.startWithUserPage(main, true)
        // The notification_id extra makes MainActivity record the impression "push:7".
        controller.newIntent(started()!!.putExtra("notification_id", "7"))
        waitFor("my page") { tab(main) == R.id.myPage }
        waitFor("the push marked read") { server.impressions("push:7") == 1 }
        MainActivity.startWithKind(main, ContentRoute.ContentType.Story)
        controller.newIntent(started()!!)
        waitFor("the feed tab") { tab(main) == R.id.home }

        val minjun = app.api.getUser().blockingFirst().user.kids.first { it.fullname == "Minjun" }
        // A kid intent carries that kid's id. The feed flag then moves to that kid on the server.
        controller.newIntent(MainActivity.createKidIntent(main, minjun.id))
        waitFor("Minjun follows the feed") { app.api.getUser().blockingFirst().user.kids.first { it.feed }.id == minjun.id }
    }

    @Test
    fun webviewLinkLoadsItsUrlAndContentLinksOpenNatively() {
        mainWithTwoKids()
        while (started() != null) Unit
        val page = "https://www.app.example/events/7?no_navbar=true"
        val link = resolved(Intent(Intent.ACTION_VIEW, Uri.parse("renneza://webview?url=" + Uri.encode(page))))
        assertEquals(WebViewActivity::class.java.name, link.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, link).setup().get()
        waitFor("the page loads") {
            // The page counts as loaded when the fragment's first WebView last loaded exactly the
            // decoded URL.
            fragment<WebViewFragment>(web)?.view?.let { v -> fragmentsWebView(v)?.let { shadowOf(it).lastLoadedUrl } } == page
        }

        Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("renneza://packages/401")).setClass(app, WebViewActivity::class.java)).setup()
        val next = started()!!
        assertEquals(PackageDetailFragment::class.java, next.getSerializableExtra("fragmentCls"))
        assertEquals(401, next.getBundleExtra("args")!!.getInt("id"))
    }

    /**
     * Depth-first search returning the first WebView in the view tree, or null if there is none.
     */
    private fun fragmentsWebView(v: android.view.View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { fragmentsWebView(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
