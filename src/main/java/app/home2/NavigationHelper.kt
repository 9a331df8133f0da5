/*
 * Starts screens from the given Context. Notifications and events open site paths built by
 * SiteUrlBuilder with addNoNavbar applied, search starts SearchActivity by explicit intent, and
 * openWebPage delegates to CartFragment.launch.
 */
package app.home2

import android.content.Context
import android.content.Intent
import app.language.RennezaUtil
import app.language.SiteUrlBuilder
import com.renneza.ui.CartFragment
import com.renneza.ui.WebViewActivity
import com.renneza.ui.search.SearchActivity

class NavigationHelper(private val context: Context) {

    fun openNotifications() {
        SiteUrlBuilder()
            .setPath("notifications")
            .addNoNavbar()
            .buildUri()
            .let { RennezaUtil.openWebView(context, it.toString()) }
    }

    /**
     * Opens no URL; it only calls CartFragment.launch with the context.
     */
    fun openWebPage() {
        CartFragment.launch(context)
    }

    /**
     * Unlike notifications, this goes through WebViewActivity with updateFragmentTitle set to
     * false.
     */
    fun openEvents() {
        SiteUrlBuilder()
            .setPath("events")
            .addNoNavbar()
            .buildUri()
            .let { WebViewActivity.start(context, it.toString(), WebViewActivity.Params(updateFragmentTitle = false)) }
    }

    fun openSearch() {
        val intent = Intent(context, SearchActivity::class.java)
        context.startActivity(intent)
    }
}
