/*
 * Dagger factory for SearchTab: get takes a Context from the provider on every call and builds a
 * new SearchTab, while newInstance builds one from a Context passed in directly.
 */
package com.renneza.rest.model.search;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class SearchTab_Factory implements Factory<SearchTab> {
    private Provider<Context> contextProvider;

    public SearchTab_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SearchTab get() {
        return new SearchTab(contextProvider.get());
    }

    public static SearchTab newInstance(Context context) {
        return new SearchTab(context);
    }
}
