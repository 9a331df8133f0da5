/*
 * Injection entry point that HiltSearchFragment.inject casts its component to; it targets
 * SearchResultsFragment.
 */
package com.renneza.ui.search;

public interface SearchFragmentInjector {
    void inject(SearchResultsFragment searchResultsFragment);
}
