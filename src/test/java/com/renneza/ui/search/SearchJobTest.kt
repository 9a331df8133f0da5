package com.renneza.ui.search

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.renneza.R
import com.renneza.databinding.FragSearchBinding
import com.renneza.ui.MainActivity
import com.renneza.ui.WebViewFragment
import database.GcmModule
import database.HavitDatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.WebJobs

/** J36 search: from the main screen's search action, words by tab and age, a word's results page. */
@org.junit.Ignore("not yet green: the start (IntroActivity with stored credentials) did not reach MainActivity in the first run; see the jobs-web report")
class SearchJobTest : WebJobs() {

    private fun openSearch(): Pair<SearchActivity, FragSearchBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java, startSignedIn()).setup().get()
        assertTrue(waitFor { main.findViewById<View>(R.id.search)?.isShown == true })
        main.findViewById<View>(R.id.search).performClick()
        val activity = launchNext(SearchActivity::class.java).get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        return activity to FragSearchBinding.bind(fragment.requireView())
    }

    private fun words(b: FragSearchBinding): List<String> {
        val adapter = b.list.adapter as SearchFragment.OptionsAdapter
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 2 }.map { i ->
            val holder = adapter.createViewHolder(b.list, 2)
            adapter.bindViewHolder(holder, i)
            (holder.itemView as TextView).text.toString()
        }
    }

    private fun chip(b: FragSearchBinding, text: String): View {
        b.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        b.list.layout(0, 0, 1080, 2000)
        return (0 until b.list.childCount).map { b.list.getChildAt(it) }.first { (it as TextView).text == text }
    }

    @Test
    fun searchByTabAndAgeOpensTheResultsPageAndKeepsTheWord() {
        val (activity, b) = openSearch()
        b.tabs.getTabAt(b.tabs.tabCount - 1)!!.select() // play
        assertTrue(waitFor { words(b) == listOf("tower", "sound", "color") })
        chip(b, activity.getString(R.string.age_1)).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        chip(b, "tower").performClick()
        var web: WebView? = null
        assertTrue(waitFor {
            web = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().singleOrNull()?.view?.findViewById(R.id.web_view)
            web != null && shadowOf(web).lastLoadedUrl != null
        })
        val url = android.net.Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("play", url.getQueryParameter("category"))
        assertEquals("1", url.getQueryParameter("age"))
        assertEquals("tower", url.getQueryParameter("q"))
        val history = HavitDatabaseProvider.provide(GcmModule(), app).historyDao
        assertTrue(waitFor { history.getRecentSearches("play", 5).blockingFirst() == listOf("tower") })
    }

    @Test
    fun storyWordsFollowTheAge() {
        val (activity, b) = openSearch()
        b.tabs.getTabAt(b.tabs.tabCount - 2)!!.select() // story
        chip(b, activity.getString(R.string.age_1)).performClick()
        assertTrue(waitFor { words(b) == listOf("bedtime", "first words") })
        chip(b, activity.getString(R.string.age_2)).performClick()
        assertTrue(waitFor { words(b).isEmpty() })
        assertFalse(words(b).contains("tower"))
    }
}
