/*
 * Injection entry point that HiltSearchTabFragment.inject casts its component to.
 */
package com.renneza.ui.search;

public interface SearchTabFragmentInjector {
    void inject(SearchFragment searchFragment);
}
