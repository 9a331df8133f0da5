/*
 * Stores the selected tab and age in the repository and reloads that tab's keywords for that age
 * after every change. Results are delivered to the view on the main thread. Each subscription goes
 * into disposables. onDismiss clears them, and onConfirm reloads keywords and replays the stored
 * state.
 */
package com.renneza.ui.search

import com.renneza.rest.model.search.SearchTab
import io.reactivex.disposables.CompositeDisposable
import app.language.CrashLogger
import app.language.Schedulers

class SearchPresenterImpl(
    private val view: SearchPresenterView,
    private val repository: SearchRepository,
    private val schedulers: Schedulers,
    private val searchTab: SearchTab
)
    : SearchPresenter {
    private val disposables = CompositeDisposable()

    init {
        // Registers itself on the view, so the view can forward clicks to it.
        view.presenter = this
    }

    /**
     * Returns the tab key used by findWords. A null or unknown tab yields an empty key.
     */
    private fun currentTabKey(): String {
        val tab = repository.selectedTab
        return when(tab) {
            searchTab.getStory() -> { "story" }
            searchTab.getPlay() -> { "play" }
            searchTab.getPackage() -> { "package" }
            searchTab.getGrowthClass() -> { "growth_subclass" }
            else -> ""
        }
    }

    private fun loadKeywords() {
        disposables.add(
            repository.findWords(currentTabKey(), repository.age)
                .observeOn(schedulers.mainThread)
                .subscribe(view::setKeywords, CrashLogger::logException)
        )
    }

    override fun showTab(tab: SearchTab.Item) {
        // Stops the loop where view.onTabChanged moves the pager and the pager's tab listener
        // calls showTab again with the same tab.
        if (repository.selectedTab == tab) {
            return
        }
        repository.selectedTab = (tab)
        view.onTabChanged(tab)
        loadKeywords()
    }

    override fun showAge(age: Int) {
        view.onAgeChanged(age)
        repository.age = (age)
        loadKeywords()
    }

    override fun showKeyword(keyword: String) {
        // Falls back to the default tab when no tab has been chosen yet.
        view.search(repository.selectedTab?: searchTab.getDefault(), repository.age, keyword)
    }

    override fun onConfirm() {
        loadKeywords()
        view.onTabChanged(repository.selectedTab ?: searchTab.getDefault())
        view.onAgeChanged(repository.age)
    }

    override fun onDismiss() {
        disposables.clear()
    }
}
