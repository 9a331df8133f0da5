/*
 * Opens one package's play box, once bought and once not. For the bought package, the plays are
 * listed, and a tick on the first row reaches the server and the done count. A package never
 * bought shows a toast and an empty list.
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

/** One bought package's play box, checking a play off. */
class PackagePlayBoxTest : GrowthJobs() {

    @Test
    fun packagePlayBoxListsPlaysAndChecksOneOff() {
        signUp()
        buyPackage(401)
        PackagePlayBoxesFragment.launch(host, 401)
        val screen = next(GenericFragmentActivity::class.java)
        waitFor("the plays") { screen.texts().containsAll(listOf("Winter sensory set", "Paper cup tower", "Sound hunt")) }

        val list = screen.findViewById<RecyclerView>(R.id.playbox_recycler_view)
        list.getChildAt(0).findViewById<CheckedTextView>(R.id.checkbox).performClick()
        // The package's first group holds two plays, and only the first should be checked.
        waitFor("the check on the server") { app.api.getPackagePlayBoxes(401).blockingFirst().packagePlayBoxes[0].playBoxes.map { it.checked } == listOf(true, false) }
        // The done tab counts it, and the row stays ticked.
        waitFor("the counts") { screen.texts().contains(screen.getString(R.string.subscriptions_fragment_tab2, 1)) }
        assertTrue(list.getChildAt(0).findViewById<CheckedTextView>(R.id.checkbox).isChecked)
    }

    @Test
    fun aPackageNotBoughtShowsTheRefusal() {
        signUp()
        // Package 402 is opened without buyPackage, so the screen must refuse it.
        PackagePlayBoxesFragment.launch(host, 402)
        val screen = next(GenericFragmentActivity::class.java)
        waitFor("the refusal toast") { ShadowToast.shownToastCount() > 0 }
        // After the refusal the adapter holds no rows.
        assertTrue(screen.findViewById<RecyclerView>(R.id.playbox_recycler_view).adapter!!.itemCount == 0)
    }
}
