package com.renneza.ui.join;

import app.api.ApiService;
import app.language.Schedulers;

/**
 * Field setters for KidsInfoFragment. Values are stored without null checks.
 */
public final class JoinFragmentFieldInjector {
    public static void injectApiService(KidsInfoFragment target, ApiService apiService) {
        target.apiService = apiService;
    }

    public static void injectSchedulers(KidsInfoFragment target, Schedulers schedulers) {
        target.schedulers = schedulers;
    }
}
