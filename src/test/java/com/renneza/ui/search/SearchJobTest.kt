package com.renneza.ui.search

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.room.Room
import com.renneza.R
import com.renneza.data.RennezaDatabase
import com.renneza.databinding.FragSearchBinding
import com.renneza.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testing.WebJobs

/** Search from the main screen's search action: words by tab and age, a word's results page, the history. */
class SearchJobTest : WebJobs() {

    private lateinit var screen: ActivityController<SearchActivity>

    private fun openSearch(): Pair<SearchActivity, FragSearchBinding> {
        val main = mainWithBoxes()
        waitFor("the search action shows") { main.findViewById<View>(R.id.search)?.isShown == true }
        main.findViewById<View>(R.id.search).performClick()
        screen = Robolectric.buildActivity(SearchActivity::class.java, next(SearchActivity::class.java)).setup()
        val search = screen.get()
        val b = FragSearchBinding.bind(fragment<SearchFragment>(search)!!.requireView())
        // The first tab's words show at once; later loads then each show other words.
        waitFor("the first tab's words") { words(b).isNotEmpty() }
        return search to b
    }

    /** The chips the list shows (ages and words), laid out as on a phone. */
    private fun chips(b: FragSearchBinding): List<TextView> {
        b.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        b.list.layout(0, 0, 1080, 2400)
        return (0 until b.list.childCount).map { b.list.getChildAt(it) as TextView }
    }

    private fun words(b: FragSearchBinding): List<String> {
        val all = chips(b).map { it.text.toString() }
        return all.drop(all.indexOf(app.getString(R.string.words)) + 1)
    }

    @Test
    fun searchByTabAndAgeOpensTheResultsPageAndKeepsTheWord() {
        val (search, b) = openSearch()
        b.tabs.getTabAt(b.tabs.tabCount - 1)!!.select() // play
        waitFor("the play words") { words(b) == listOf("tower", "sound", "color") }
        chips(b).first { it.text == app.getString(R.string.age_1) }.performClick()
        waitFor("age 1 chosen") { chips(b).any { it.text == app.getString(R.string.age_1) && (it as android.widget.Checkable).isChecked } }
        chips(b).first { it.text == "tower" }.performClick()
        var web: WebView? = null
        waitFor("the results page loads") {
            web = fragment<WebViewFragment>(search)?.view?.findViewById(R.id.web_view)
            web != null && shadowOf(web).lastLoadedUrl != null
        }
        val url = android.net.Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/search", url.path)
        assertEquals(listOf("play", "1", "tower"), listOf("category", "age", "q").map { url.getQueryParameter(it) })
        val db = Room.databaseBuilder(app, RennezaDatabase::class.java, "renneza.db").build()
        waitFor("the word is kept") { db.historyDao.getRecentSearches("play", 5).blockingFirst() == listOf("tower") }
    }

    @Test
    fun storyWordsFollowTheAge() {
        val (_, b) = openSearch()
        b.tabs.getTabAt(b.tabs.tabCount - 2)!!.select() // story
        // Each age is chosen only once the words before it are shown, so no older answer is still on its way.
        waitFor("all ages' story words") { words(b) == listOf("bedtime", "first words") }
        chips(b).first { it.text == app.getString(R.string.age_2) }.performClick()
        waitFor("no story words at age 2") { words(b).isEmpty() }
        chips(b).first { it.text == app.getString(R.string.age_1) }.performClick()
        waitFor("age 1's story words") { words(b) == listOf("bedtime", "first words") }
        // Recreated (a rotation), the restored search screen still loads its words.
        screen.recreate()
        val restored = FragSearchBinding.bind(fragment<SearchFragment>(screen.get())!!.requireView())
        waitFor("the words after a rotation") { words(restored).isNotEmpty() }
    }
}
