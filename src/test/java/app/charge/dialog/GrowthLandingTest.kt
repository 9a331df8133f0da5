/*
 * Opens MainActivity as it is opened after an automatic sign-in and switches to the packages tab.
 * It checks that the growth landing shows the 30-coin balance, the categories and the classes, and
 * that tapping a class opens its detail with that class's id.
 */
package app.charge.dialog

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.growth.GrowthSubclassDetailFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.GrowthJobs
import testing.rowWith
import testing.texts

/** The growth-class landing tab of the main screen, reached after signing in. */
class GrowthLandingTest : GrowthJobs() {

    @Test
    fun landingShowsBalanceCategoriesAndClasses() {
        signUp()
        // The intent IntroActivity.showMain starts after the automatic sign-in.
        val main = Robolectric.buildActivity(MainActivity::class.java, android.content.Intent(app, MainActivity::class.java).putExtra("is_main", true)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.packages
        waitFor("the landing header") { main.texts().containsAll(listOf("30 coins", "Language", "Math")) }
        // The landing list is the view of the RelatedPackagesHeader child fragment; first throws
        // if that fragment is not yet added.
        val landing = (main as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is RelatedPackagesHeader }.requireView() as RecyclerView
        // rowWith throws until the row exists, so runCatching turns it into a condition that can
        // be polled.
        waitFor("the classes") { runCatching { rowWith(landing, "Story time") }.isSuccess }
        rowWith(landing, "Talk together").performClick()
        val detail = next(GenericFragmentActivity::class.java)
        assertEquals(GrowthSubclassDetailFragment::class.java, detail.intent.getSerializableExtra("fragmentCls"))
        // 501 is the id of Talk together, the tapped class, passed in the args bundle.
        assertEquals(501, detail.intent.getBundleExtra("args")!!.getInt("id"))
    }
}
