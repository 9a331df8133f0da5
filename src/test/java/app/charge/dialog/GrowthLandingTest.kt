package app.charge.dialog

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renneza.R
import com.renneza.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.GrowthJobs
import testing.texts

/** J31: the growth-class landing tab of the main screen, reached after signing in. */
class GrowthLandingTest : GrowthJobs() {

    @Test
    fun landingShowsBalanceBannersCategoriesAndClasses() {
        signUp()
        // The intent IntroActivity.showMain starts after the automatic sign-in.
        val main = Robolectric.buildActivity(MainActivity::class.java, android.content.Intent(app, MainActivity::class.java).putExtra("is_main", true)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.packages
        waitFor("the landing") { main.texts().containsAll(listOf("Talk together", "Little mathematician", "Story time")) }
        val texts = main.texts()
        assertTrue(texts.toString(), texts.any { it.contains("30") })
        assertTrue(texts.toString(), texts.contains("Math"))
    }
}
