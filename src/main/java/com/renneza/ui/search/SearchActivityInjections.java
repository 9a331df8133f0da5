/*
 * Static setters that write schedulers, searchRepository and searchTab directly into
 * SearchActivity fields, each overwriting the previous value.
 */
package com.renneza.ui.search;

import app.language.Schedulers;

import com.renneza.rest.model.search.SearchTab;

public final class SearchActivityInjections {
    public static void injectDependency(SearchActivity searchActivity, Schedulers schedulers) {
        searchActivity.schedulers = schedulers;
    }

    /**
     * Only stores the SearchRepository in searchRepository; nothing else is built.
     */
    public static void injectViewModel(SearchActivity searchActivity, SearchRepository searchRepository) {
        searchActivity.searchRepository = searchRepository;
    }

    public static void injectSearchTab(SearchActivity searchActivity, SearchTab searchTab) {
        searchActivity.searchTab = searchTab;
    }
}
