/*
 * Injection entry point that HiltSearchActivity.inject casts its component to.
 */
package com.renneza.ui.search;

public interface SearchActivityInjector {
    void inject(SearchActivity searchActivity);
}
