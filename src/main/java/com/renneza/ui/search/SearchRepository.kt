package com.renneza.ui.search

import app.api.ApiService
import app.content.dao.HistoryDao
import app.entity.SearchHistoryEntity
import com.renneza.rest.model.search.SearchTab
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

/**
 * The search screen's state (chosen tab and age, -1 for all ages), the suggested words from
 * `GET search_words`, and the search history kept in the database.
 */
class SearchRepository(
    private val apiService: ApiService,
    private val historyDao: HistoryDao,
    private val searchTab: SearchTab
) {
    var selectedTab: SearchTab.Item? = searchTab.getDefault()
    var age: Int = -1

    /** The words for a category (story, play, package, growth_subclass) and age; all ages' words go with every age. */
    fun findWords(category: String, age: Int): Maybe<List<String>> =
        apiService.getSearchWords()
            .subscribeOn(Schedulers.io())
            .map { json ->
                json.searchWords
                    .filter { it.category == category && (it.age == age || it.age == -1 || age == -1) }
                    .flatMap { it.words }
                    .distinct()
            }
            .toMaybe()

    /** Keeps a searched word in the history of its category. */
    fun saveHistory(category: String, keyword: String): Completable =
        Completable.fromAction { historyDao.insert(SearchHistoryEntity(type = category, query = keyword)) }
            .subscribeOn(Schedulers.io())

    /** The category key of a tab, as `search_words` names it. */
    fun categoryOf(tab: SearchTab.Item?): String = when (tab) {
        searchTab.getStory() -> "story"
        searchTab.getPlay() -> "play"
        searchTab.getPackage() -> "package"
        searchTab.getGrowthClass() -> "growth_subclass"
        else -> ""
    }
}
