/*
 * Writes the given SearchTab straight into SearchFragment's searchTab field, replacing any earlier
 * value.
 */
package com.renneza.ui.search;

import com.renneza.rest.model.search.SearchTab;

public final class SearchTabFragmentInjections {
    public static void injectSearchTab(SearchFragment searchFragment, SearchTab searchTab) {
        searchFragment.searchTab = searchTab;
    }
}
