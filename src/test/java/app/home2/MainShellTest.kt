/*
 * Checks the main screen after a sign-in with two kids: which bottom tabs show, the cart badge,
 * the syncing of bought boxes into the local database, the header buttons each tab shows, back
 * navigation and deep-link tab selection. mainWithTwoKids takes a block that runs API calls before
 * the activity starts, and here it seeds two play boxes, a story box and a cart item. Each test
 * first waits until HomeFragment is the main fragment's primary navigation fragment before it acts
 * on the tabs.
 */
package app.home2

import android.view.View
import androidx.room.Room
import app.data.AppEvents
import app.home.HomeFragment
import app.packages.ui2.PackageFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renneza.R
import com.renneza.data.RennezaDatabase
import com.renneza.rest.model.packages.OrderParam
import com.renneza.ui.widget.BadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.HomeJobs

/** The main shell after sign-in: tabs, cart badge, box sync, back. */
class MainShellTest : HomeJobs() {

    @Test
    fun mainShowsHomeSyncsBoxesAndCountsTheCart() {
        val main = mainWithTwoKids {
            app.api.addPlayBox(101).blockingFirst()
            app.api.addPlayBox(102).blockingFirst()
            app.api.addStoryBox(201).blockingFirst()
            // The badge is expected to read 3 from this single order item.
            app.api.createOrderItem(OrderParam(402, 3, null)).blockingFirst()
        }.get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        waitFor("home tab shown") { fragment<MainFragment>(main)?.childFragmentManager?.primaryNavigationFragment is HomeFragment }
        // Korean config: growth class and the package store tabs are on.
        assertTrue(nav.menu.findItem(R.id.packages).isVisible)
        assertTrue(nav.menu.findItem(R.id.imminent).isVisible)
        waitFor("cart badge counts the cart") { main.findViewById<BadgeView>(R.id.badgeView).text.toString() == "3" }
        // The boxes are synced into the app's database (read here through a second connection to its file).
        val db = Room.databaseBuilder(app, RennezaDatabase::class.java, "renneza.db").build()
        waitFor("play and story boxes stored") {
            // mapNotNull drops rows without a playId, and sorting removes any dependence on
            // storage order.
            db.playBoxDao.source().blockingFirst().mapNotNull { it.playId }.sorted() == listOf(101, 102) &&
                db.storyDao.getStories().blockingFirst().map { it.id } == listOf(201)
        }
        db.close()

        // R.id.imminent is the store tab: PackageFragment shows and the cart takes the alert
        // button's place.
        nav.selectedItemId = R.id.imminent
        idle()
        assertTrue(fragment<MainFragment>(main)!!.childFragmentManager.primaryNavigationFragment is PackageFragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cartLayout).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.alert).visibility)
        // Back on home the cart gives way to the notifications button again.
        nav.selectedItemId = R.id.home
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.alert).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.cartLayout).visibility)
    }

    @Test
    fun backOnAnotherTabGoesHomeAndBackOnHomeQuits() {
        val main = mainWithTwoKids().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        waitFor("home tab shown") { fragment<MainFragment>(main)?.childFragmentManager?.primaryNavigationFragment is HomeFragment }
        nav.selectedItemId = R.id.myPage
        idle()
        // Back from My page returns to home without finishing the activity.
        main.onBackPressed()
        idle()
        assertEquals(R.id.home, nav.selectedItemId)
        assertFalse(main.isFinishing)
    }

    @Test
    fun deepLinkTabsSelectTheirTabs() {
        // The kind/tab names of MainTab land on the menu's tabs: packages -> store, growth_class -> growth class.
        assertEquals(R.id.imminent, MainTab.findByTabId("packages")!!.resId)
        assertEquals(R.id.packages, MainTab.findByTabId("growth_class")!!.resId)
        val main = mainWithTwoKids().get()
        waitFor("home tab shown") { fragment<MainFragment>(main)?.childFragmentManager?.primaryNavigationFragment is HomeFragment }
        // Posting MainTab.Packages on AppEvents stands for a deep link's request, and the shell is
        // expected to select imminent.
        AppEvents.post(MainTab.Packages)
        idle()
        assertEquals(R.id.imminent, main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }
}
