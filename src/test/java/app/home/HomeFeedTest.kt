package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.feed.ContentMoreItem
import app.feed.ContentType
import app.feed.DiffableItem
import app.feed.FeedContentItem
import app.feed.KidListItem
import app.feed.NoticeItem
import app.feed.TodayOfferListItem
import app.feed.BottomBannersItem
import app.feed.TopBannersItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.renneza.R
import com.renneza.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.HomeJobs

/** The home feed and the child it follows. */
class HomeFeedTest : HomeJobs() {

    private fun list(main: MainActivity): RecyclerView = fragment<HomeFragment>(main)!!.requireView() as RecyclerView

    @Suppress("UNCHECKED_CAST")
    private fun items(main: MainActivity): List<DiffableItem> =
        (list(main).adapter as AsyncListDifferDelegationAdapter<DiffableItem>).items.orEmpty()

    private fun feedTitles(main: MainActivity) = items(main).filterIsInstance<FeedContentItem>().map { it.title }

    private fun kids(main: MainActivity) = items(main).filterIsInstance<KidListItem>().firstOrNull()?.items.orEmpty()

    /** Taps the daily feed's "more" button, as the user does at the end of the loaded days. */
    private fun tapMore(main: MainActivity) {
        val rv = list(main)
        val at = items(main).indexOfFirst { it is ContentMoreItem && it.contentType == ContentType.FEED }
        rv.scrollToPosition(at)
        idle(200)
        rv.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<TextView>(R.id.text).performClick()
    }

    /** Taps the chip of the child named [name] in the home's kids row. */
    private fun tapKid(main: MainActivity, name: String) {
        val rv = list(main)
        val at = items(main).indexOfFirst { it is KidListItem }
        // The kids row at the top of the screen, the feed below it.
        (rv.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(at, 0)
        fun under(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap(::under)?.toList() ?: emptyList())
        var chip: View? = null
        // The row and its chips show once the list has laid them out.
        waitFor("$name's chip") {
            val row = rv.findViewHolderForAdapterPosition(at)?.itemView ?: return@waitFor false
            chip = under(row).filterIsInstance<RecyclerView>().single().children.firstOrNull { it.findViewById<TextView>(R.id.nameText).text == name }
            chip != null
        }
        chip!!.performClick()
    }

    @Test
    fun pickingAnotherChildRestartsTheFeedOnThatChild() {
        val main = mainWithTwoKids(youngerDaysOld = 400).get()
        waitFor("the feed of Seoa's day") { feedTitles(main) == listOf("Bedtime") }
        tapKid(main, "Minjun")
        // PUT kids/{id}/update_feed, GET users: the feed starts over on Minjun's day (1000 -> day 900).
        waitFor("the feed of Minjun's day") { feedTitles(main) == listOf("Play style") }
        // The header shows the first kid: the server lists the feed child first.
        waitFor("Minjun heads the kids") { kids(main).map { it.name } == listOf("Minjun", "Seoa") }
        waitFor("loading hidden") { main.findViewById<View>(R.id.loadingView).visibility != View.VISIBLE }
        assertEquals(true, app.api.getUser().blockingFirst().user.kids.first { it.fullname == "Minjun" }.feed)
    }

    @Test
    fun homeShowsKidsBannersNoticeOfferAndTheFeedDayByDay() {
        val main = mainWithTwoKids(youngerDaysOld = 400).get()
        waitFor("the feed of the feed child's day") { feedTitles(main) == listOf("Bedtime") }
        assertEquals(listOf("Seoa", "Minjun"), kids(main).map { it.name })
        assertTrue(items(main).any { it is TopBannersItem && it.items.isNotEmpty() })
        assertEquals(1, items(main).count { it is BottomBannersItem && it.items.isNotEmpty() })
        assertTrue(items(main).any { it is NoticeItem && it.open })
        assertTrue(items(main).any { it is TodayOfferListItem && it.contents.isNotEmpty() })

        // Paging goes back one day before the oldest shown, until a day with nothing. A page that
        // failed (the server down) is asked for again by the next tap.
        val port = java.net.URI(server.url()).port
        server.stop()
        tapMore(main)
        idle(1000)
        server.start(port)
        tapMore(main)
        waitFor("the day before") { feedTitles(main) == listOf("Bedtime", "Build and knock down") }
        tapMore(main)
        waitFor("two items of day 120") { feedTitles(main).size == 4 }
        tapMore(main)
        waitFor("day 30") { feedTitles(main).last() == "Talking with your newborn" }
        tapMore(main)
        waitFor("the end of the feed") { items(main).none { it is ContentMoreItem && it.contentType == ContentType.FEED } }
    }
}
