/*
 * Buys growth class 501 for a new user and opens its play box. It ticks the first content's
 * checkbox, then checks that the server stores the tick, that the to-do and done tab labels each
 * count one, and that the row stays ticked.
 */
package app.playbox

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import testing.GrowthJobs
import testing.texts

/** A bought growth class's play box, checking a play off. */
class GrowthClassPlayBoxTest : GrowthJobs() {

    @Test
    fun classPlayBoxListsContentsAndChecksOneOff() {
        signUp()
        // The purchase goes straight through the API, so the screen opens on a class the user
        // owns.
        app.api.purchaseGrowthClass(501).blockingGet()
        GrowthClassFragment.launch(host, 501, "Talk together")
        val screen = next(GenericFragmentActivity::class.java)
        waitFor("the contents") { screen.texts().containsAll(listOf("Talk together", "Sound hunt")) }
        val list = screen.findViewById<RecyclerView>(R.id.playbox_recycler_view)
        list.getChildAt(0).findViewById<CheckedTextView>(R.id.checkbox).performClick()
        // Of the class's two boxes, only the first is checked, in the server's order.
        waitFor("the check on the server") { app.api.getGrowthClassPlayBoxes(501).blockingGet().boxes.map { it.checked } == listOf(true, false) }
        // The counts of the to-do and done tabs move, and the row stays ticked.
        waitFor("the counts") { screen.texts().containsAll(listOf(screen.getString(R.string.subscriptions_fragment_tab3, 1), screen.getString(R.string.subscriptions_fragment_tab2, 1))) }
        assertTrue(list.getChildAt(0).findViewById<CheckedTextView>(R.id.checkbox).isChecked)
    }
}
