package com.renneza.ui.search

import com.renneza.rest.model.search.SearchTab

/** What the search screen asks of its presenter ([SearchPresenterImpl]). */
interface SearchPresenter {
    fun showTab(tab: SearchTab.Item)
    fun showAge(age: Int)
    fun showKeyword(keyword: String)
    /** The screen is shown: load the words and show the stored tab and age. */
    fun onConfirm()
    /** The screen is hidden: stop loading. */
    fun onDismiss()
}

/** The search screen ([SearchFragment]) as its presenter drives it. */
interface SearchPresenterView {
    var presenter: SearchPresenter
    fun onTabChanged(currentTab: SearchTab.Item)
    fun onAgeChanged(age: Int)
    fun setKeywords(keywords: List<String>)
    fun search(tab: SearchTab.Item, age: Int, keyword: String)
}

/** The activity hosting [SearchFragment]: keeps the chosen tab and age and runs a search. */
interface SearchHost {
    fun setSelectedTab(tab: SearchTab.Item)
    fun setAge(age: Int)
    fun search(tab: SearchTab.Item, age: Int, keyword: String)
}
