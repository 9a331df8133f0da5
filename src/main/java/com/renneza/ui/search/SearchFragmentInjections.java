/*
 * Static setters that write a HistoryDao and a SearchTab directly into SearchResultsFragment's
 * historyDao and searchTab fields; each call overwrites the previous value.
 */
package com.renneza.ui.search;

import app.content.dao.HistoryDao;

import com.renneza.rest.model.search.SearchTab;

public final class SearchFragmentInjections {
    public static void injectDependency(SearchResultsFragment searchResultsFragment, HistoryDao historyDao) {
        searchResultsFragment.historyDao = historyDao;
    }

    public static void injectSearchTab(SearchResultsFragment searchResultsFragment, SearchTab searchTab) {
        searchResultsFragment.searchTab = searchTab;
    }
}
