/*
 * Builds the search screen: it creates SearchFragment on a fresh start and attaches a
 * SearchPresenterImpl to every SearchFragment that attaches, with the activity's own
 * SearchRepository, schedulers and SearchTab. The presenter and this activity share that one
 * repository, so the tab and age stored through the SearchHost setters are the ones the presenter
 * reads. A search saves the word to the history in the background, builds the site's search URL
 * and pushes a WebViewFragment showing it.
 */
package com.renneza.ui.search

import android.os.Bundle
import app.language.CrashLogger
import app.language.Schedulers
import app.language.SiteUrlBuilder
import com.renneza.R
import com.renneza.rest.model.search.SearchTab
import com.renneza.ui.WebViewFragment
import com.renneza.ui.widget.Toolbar
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The search screen: [SearchFragment] (tabs, ages, suggested words) driven by [SearchPresenterImpl];
 * a chosen word is kept in the history and its results page opens in a [WebViewFragment] here.
 */
class SearchActivity : HiltSearchActivity(), SearchHost {

    @Inject
    lateinit var schedulers: Schedulers

    @Inject
    lateinit var searchRepository: SearchRepository

    @Inject
    lateinit var searchTab: SearchTab

    override fun getScreenName(): String = "search"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every SearchFragment shown here, also one restored after recreation, gets its presenter.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is SearchFragment) {
                // The presenter is not kept here; its init stores it in the fragment's presenter
                // field, which keeps it alive.
                SearchPresenterImpl(fragment, searchRepository, schedulers, searchTab)
            }
        }
        // The attach listener is registered before super.onCreate because fragments restored from
        // saved state attach during that call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        findViewById<Toolbar>(R.id.toolbar)?.setBackButton { onBackPressed() }
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second one.
        if (savedInstanceState == null) {
            replaceContent(SearchFragment())
        }
    }

    override fun setSelectedTab(tab: SearchTab.Item) {
        searchRepository.selectedTab = tab
    }

    override fun setAge(age: Int) {
        searchRepository.age = age
    }

    override fun search(tab: SearchTab.Item, age: Int, keyword: String) {
        // A tab categoryOf does not match gives an empty category, which still goes into the
        // history and the URL.
        val category = searchRepository.categoryOf(tab)
        // saveHistory subscribes on the io scheduler; a failure is only logged and does not stop
        // the search.
        searchRepository.saveHistory(category, keyword)
            .subscribe({}, CrashLogger::logException)
            .addTo(disposables)
        // For example, the story tab, all ages and "cat" give the path search with category=story,
        // age=-1 and q=cat.
        val uri = SiteUrlBuilder()
            .setPath("search")
            .appendParam("category", category)
            .appendParam("age", age.toString())
            .appendParam("q", keyword)
            .addNoNavbar()
            .buildUri()
        addContent(WebViewFragment.Builder.create(this).setUri(uri).build())
    }
}
