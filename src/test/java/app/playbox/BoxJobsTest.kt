package app.playbox

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.MainActivity
import app.route.ContentRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import testing.WebJobs

/** My play box and my story box, opened from my page. */
class BoxJobsTest : WebJobs() {

    private val plays = listOf("Paper cup tower", "Sound hunt", "Color sorting")

    private fun myPlayBox(): GenericFragmentActivity {
        val box = openFromMyPage(mainWithBoxes(plays = listOf(101, 102, 103)), R.string.my_page_item_my_play_box)
        waitFor("the three plays") { runCatching { plays.forEach { row(page(box), it) } }.isSuccess }
        return box
    }

    private fun tabs(box: GenericFragmentActivity) = box.findViewById<TabLayout>(R.id.tabpager_tabs).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /** The list of the page the pager shows. */
    private fun page(box: GenericFragmentActivity): RecyclerView {
        val current = box.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.tabpager_pager).currentItem
        return fragments(box).filterIsInstance<PlayBoxPageFragment>().single { it.filterMode == current }.requireView().findViewById(R.id.playbox_recycler_view)
    }

    /** All / to do / done; checking a play off is kept on the server and moves it to done. */
    @Test
    fun myPlayBoxChecksAPlayOff() {
        val box = myPlayBox()
        waitFor("the tabs count the plays") { tabs(box) == listOf(box.getString(R.string.subscriptions_fragment_tab1), "To do (3)", "Done (0)") }
        assertFalse(box.findViewById<View>(R.id.process_empty).isShown)
        waitFor("the play's row") { runCatching { row(page(box), "Sound hunt") }.isSuccess }
        row(page(box), "Sound hunt").findViewById<View>(R.id.checkbox).performClick()
        waitFor("checked on the server") { app.api.getPlayBoxes().blockingGet().playBoxes.single { it.play?.id == 102 }.checked }
        waitFor("the tabs count it") { tabs(box).drop(1) == listOf("To do (2)", "Done (1)") }
        box.findViewById<TabLayout>(R.id.tabpager_tabs).getTabAt(2)!!.select()
        // A new page's row shows its play's name once the row has read the play.
        waitFor("done shows it alone") { page(box).adapter!!.itemCount == 1 && runCatching { row(page(box), "Sound hunt") }.isSuccess }
    }

    /** A play's sheet shares its link, copies it, and deletes the play from the box. */
    @Test
    fun playSheetSharesCopiesAndDeletes() {
        val box = myPlayBox()
        fun sheet(): View {
            waitFor("the last sheet closed") { fragments(box).none { it is PlayBoxBottomSheetFragment } }
            row(page(box), "Color sorting").findViewById<View>(R.id.container).performClick()
            var v: View? = null
            // The share rows work once the sheet has read the play.
            waitFor("the sheet") { v = fragments(box).filterIsInstance<PlayBoxBottomSheetFragment>().firstOrNull()?.view; v?.findViewById<View>(R.id.detailText2)?.hasOnClickListeners() == true }
            return v!!
        }
        sheet().findViewById<View>(R.id.detailText2).performClick()
        assertEquals(site("plays/103") + "?via=android&locale=ko", nextShare().getStringExtra(Intent.EXTRA_TEXT))
        sheet().findViewById<View>(R.id.subtitleText6).performClick()
        assertEquals(site("plays/103"), app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        sheet().findViewById<View>(R.id.header3).performClick()
        waitFor("deleted on the server") { playBox() == listOf(101, 102) }
        waitFor("gone from the list") { runCatching { row(page(box), "Color sorting") }.isFailure }
    }

    /** The story box lists the stories from the server; a story's sheet deletes it. */
    @Test
    fun myStoryBoxListsAndDeletes() {
        val box = openFromMyPage(mainWithBoxes(stories = listOf(201, 202)), R.string.my_page_item_my_story_box)
        waitFor("the two stories") { box.shows("First words at 12 months") && box.shows("5 bedtime routines") }
        assertFalse(box.findViewById<View>(R.id.recommended_plays_button).isShown)
        val list = box.findViewById<RecyclerView>(R.id.recycler_view)
        row(list, "5 bedtime routines").findViewById<View>(R.id.container).performClick()
        var sheet: View? = null
        waitFor("the sheet") { sheet = fragments(box).filterIsInstance<PlayBoxBottomSheet>().firstOrNull()?.view; sheet?.findViewById<View>(R.id.header3)?.hasOnClickListeners() == true }
        sheet!!.findViewById<View>(R.id.header3).performClick()
        waitFor("deleted on the server") { storyBox() == listOf(201) }
        waitFor("gone from the list") { !box.shows("5 bedtime routines") }
    }

    /** An empty box shows its empty view, which leads to the stories of the main screen. */
    @Test
    fun emptyBoxesLeadToTheStories() {
        val main = mainWithBoxes()
        val plays = openFromMyPage(main, R.string.my_page_item_my_play_box)
        waitFor("the empty play box") { plays.findViewById<View>(R.id.process_empty).isShown }
        plays.findViewById<View>(R.id.process_empty).findViewById<View>(R.id.loadMore).performClick()
        assertEquals(ContentRoute.ContentType.Story, next(MainActivity::class.java).getSerializableExtra("kind"))
        val stories = openFromMyPage(main, R.string.my_page_item_my_story_box)
        waitFor("the empty story box") { stories.findViewById<View>(R.id.recommended_plays_button).isShown }
        stories.findViewById<View>(R.id.recommended_plays_button).performClick()
        assertEquals(ContentRoute.ContentType.Story, next(MainActivity::class.java).getSerializableExtra("kind"))
    }
}
