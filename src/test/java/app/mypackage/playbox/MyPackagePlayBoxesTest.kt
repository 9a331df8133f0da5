/*
 * Drives my page's package play box screen for a signed-up user who bought two packages. The
 * recent tab lists only bought packages. Starring one is saved on the server and shows in the
 * favorite tab. A search narrows the list by query, and the query comes back as history once the
 * field is cleared. Each step polls with waitFor until the screen text or server state shows up.
 */
package app.mypackage.playbox

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.mypage.MyPageNavigator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.GrowthJobs
import testing.rowWith
import testing.texts
import testing.textsOf

/** My purchased packages' play boxes, opened from my page. */
class MyPackagePlayBoxesTest : GrowthJobs() {

    @Test
    fun recentListsBoughtPackagesFavoriteAndSearchKeepsHistory() {
        signUp()
        buyPackage(401)
        buyPackage(402)
        MyPageNavigator(host).openPackagePlayBox()
        val screen = next(GenericFragmentActivity::class.java)
        waitFor("the bought packages") { screen.texts().containsAll(listOf("Winter sensory set", "Color math kit")) }
        // A package that was not bought must not be listed.
        assertFalse(screen.texts().contains("Shadow theatre box"))
        rowWith(screen.findViewById(R.id.list), "Color math kit").findViewById<View>(R.id.favorite_check).performClick()
        waitFor("the star on the server") { app.api.favoritePackagePlayBoxes.blockingGet().myPackages.isNotEmpty() }

        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The tab pages are child fragments of the screen's first fragment, so the favorite page
        // is looked up in its child fragment manager.
        val tabs = (screen as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager
        waitFor("the favorite") {
            // Until the favorite page exists and has a view, the wait returns false and keeps
            // polling.
            val page = tabs.fragments.firstOrNull { it is MyPackageFavoriteFragment }?.view ?: return@waitFor false
            // Blank texts are dropped so that only the starred package's title is compared.
            textsOf(page).filter { it.isNotBlank() } == listOf("Color math kit")
        }

        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        waitFor("the search page") { screen.findViewById<EditText>(R.id.editText)?.isShown == true }
        val field = screen.findViewById<EditText>(R.id.editText)
        field.setText("color")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Results and history are read from the search field's parent view.
        val page = field.parent as View
        waitFor("the search result") { textsOf(page).contains("Color math kit") && !textsOf(page).contains("Winter sensory set") }

        // Clearing the query brings back the earlier search "color" as history.
        field.setText("")
        waitFor("the search history") { textsOf(page).contains("color") }
    }
}
