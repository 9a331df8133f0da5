/*
 * Drives the coin-charging screen and the my-growth-classes list through the UI after a fresh
 * sign-up and checks what each tap starts. The charging test follows a tap from a price badge to
 * the charge dialog and then into BillingActivity with the started intent. It confirms the balance
 * stays at 30 coins when billing is refused. The classes test buys class 501 directly through the
 * API, then checks that only it is listed and that tapping it opens its play box.
 */
package app.charge.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.payment.BillingActivity
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.mypage.MyPageNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.playbox.GrowthClassFragment as PlayboxGrowthClassFragment
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.GrowthJobs
import testing.lastToast
import testing.texts
import testing.textsOf

/** Charging coins and my growth classes. */
class CoinsAndMyClassesTest : GrowthJobs() {

    @Test
    fun chargingGoesToGooglePlayWhichAnswersUnpaid() {
        signUp()
        CoinChargingFragment.launch(host)
        val screen = next(GenericFragmentActivity::class.java)
        waitFor("the coin table") { screen.texts().containsAll(listOf("Buy 10 coins", "1,100", "5,000", "9,000")) }
        // Only laid-out children are searched, so the 1,100 row must be on screen; first throws if
        // no row shows that text.
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "1,100" in textsOf(it) }
            .findViewById<View>(R.id.badge).performClick()
        lateinit var dialog: DialogFragment
        // The wait returns false until the charge-dialog child of the first fragment is added and
        // has a view, since requireView below would throw before that.
        waitFor("the charge dialog") {
            dialog = (screen as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager
                .findFragmentByTag("charge-dialog") as? DialogFragment ?: return@waitFor false
            dialog.view != null
        }
        // No language's config turns the credit-card (web) payment on: only Google Play is offered.
        assertFalse(dialog.requireView().findViewById<View>(R.id.firstFrame).isShown)
        dialog.requireView().findViewById<View>(R.id.secondFrame).performClick()
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("coin_10", intent.getStringExtra("PRODUCT_ID"))
        // The started intent is replayed into a real BillingActivity. The test expects it to
        // finish at once with the unavailable toast.
        val billing = Robolectric.buildActivity(BillingActivity::class.java, intent).setup().get()
        assertTrue(billing.isFinishing)
        waitFor("the refusal") { lastToast()?.startsWith("In-app billing service is unavailable") == true }
        // 30 is the sign-up balance, so an unchanged coin count shows nothing was charged.
        assertEquals(30.0, app.api.user.blockingFirst().user.coin, 0.0)
    }

    @Test
    fun myGrowthClassesListBoughtClassesAndOpenTheirPlayBox() {
        signUp()
        app.api.purchaseGrowthClass(501).blockingGet()
        MyPageNavigator(host).openGrowthClass()
        val screen = next(GenericFragmentActivity::class.java)
        waitFor("the bought class") { screen.texts().contains("Talk together") }
        // Story time is not bought here, so its absence shows the list holds bought classes only.
        assertTrue(!screen.texts().contains("Story time"))
        val list = screen.findViewById<RecyclerView>(R.id.list)
        list.getChildAt(0).performClick()
        val box = next(GenericFragmentActivity::class.java)
        assertEquals(PlayboxGrowthClassFragment::class.java, box.intent.getSerializableExtra("fragmentCls"))
    }
}
