package com.renneza.rest.model.search;

import G8.a_2;

import android.content.Context;

import b8.d_2;

/**
 * get builds a new SearchTab on every call. Nothing is cached.
 */
public final class SearchTab_Factory implements d_2 {
    private a_2<Context> contextProvider;

    @Override
    public SearchTab get() {
        return new SearchTab(contextProvider.get());
    }

    public static SearchTab newInstance(Context context) {
        return new SearchTab(context);
    }
}
