/*
 * Tests a growth class's detail screen against the purchase rules, each test starting from a fresh
 * 30-coin account. openDetail starts the detail for a class id and returns the next activity
 * started. Tests then tap the buy or open button and check which fragment the following screen was
 * asked to host. A buy at 20 coins confirms once and leaves 10. A class the balance cannot cover
 * opens charging without spending, premium rows start nothing, and a class bought beforehand hides
 * the buy button and goes to its play box.
 */
package app.growth

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.charge.dialog.CoinChargingFragment
import app.charge.dialog.GrowthClassPurchasedFragment
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.playbox.GrowthClassFragment as PlayboxGrowthClassFragment
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.GrowthJobs
import testing.lastToast
import testing.rowWith
import testing.texts

/** A growth class's detail and its purchase with coins (30 coins after sign-up). */
class GrowthSubclassDetailTest : GrowthJobs() {

    private fun openDetail(id: Int): GenericFragmentActivity {
        GrowthSubclassDetailFragment.startFragment(host, id)
        return next(GenericFragmentActivity::class.java)
    }

    /**
     * Tests compare this extra to tell which fragment the started screen was asked to host.
     */
    private fun fragmentOf(intent: Intent) = intent.getSerializableExtra("fragmentCls")

    @Test
    fun enoughCoinsBuyTheClass() {
        signUp()
        val screen = openDetail(501)
        waitFor("the class") { screen.texts().containsAll(listOf("Talk together", "20 coins")) }
        screen.findViewById<TextView>(R.id.firstText).performClick()
        // The buy tap asks through an AlertDialog, and its positive button confirms the purchase.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val purchased = next(GenericFragmentActivity::class.java)
        assertEquals(GrowthClassPurchasedFragment::class.java, fragmentOf(purchased.intent))
        // 30 coins minus the class's 20 leaves 10, the figure in the toast and in the balance
        // below.
        waitFor("the message") { lastToast() == "Talk together purchased. 10 coins left" }
        assertEquals(10.0, app.api.user.blockingFirst().user.coin, 0.0)
        // Only one dialog shown across the whole test means the purchase was not asked twice.
        assertEquals("the purchase is asked once", 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun tooFewCoinsOpenCharging() {
        signUp()
        val screen = openDetail(502)
        waitFor("the class") { screen.texts().contains("Little mathematician") }
        screen.findViewById<TextView>(R.id.firstText).performClick()
        val charging = next(GenericFragmentActivity::class.java)
        assertEquals(CoinChargingFragment::class.java, fragmentOf(charging.intent))
        // The balance stays at the sign-up 30, so opening charging spent nothing.
        assertEquals(30.0, app.api.user.blockingFirst().user.coin, 0.0)
    }

    @Test
    fun premiumContentDoesNotOpen() {
        signUp()
        val screen = openDetail(502)
        waitFor("the class") { screen.texts().contains("Little mathematician") }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        rowWith(list, "Color sorting").performClick()
        // Color sorting is premium, so its tap starts nothing; the Paper cup tower tap does start
        // an activity.
        assertNull(shadowOf(host).nextStartedActivity)
        rowWith(list, "Paper cup tower").performClick()
        assertTrue(shadowOf(host).nextStartedActivity != null)
    }

    @Test
    fun aBoughtClassGoesToItsPlayBox() {
        signUp()
        app.api.purchaseGrowthClass(503).blockingGet()
        val screen = openDetail(503)
        waitFor("the class") { screen.texts().contains("Story time") }
        // Once the class is bought the buy button is hidden, and secondText opens a confirmation
        // whose positive button leads to the play box.
        assertFalse(screen.findViewById<TextView>(R.id.firstText).isShown)
        screen.findViewById<TextView>(R.id.secondText).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val box = next(GenericFragmentActivity::class.java)
        assertEquals(PlayboxGrowthClassFragment::class.java, fragmentOf(box.intent))
    }
}
