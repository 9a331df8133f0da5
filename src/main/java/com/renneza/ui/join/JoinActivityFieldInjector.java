package com.renneza.ui.join;

import app.data.SharedData;

import app.api.ApiService;
import app.language.Schedulers;

/**
 * Direct field writes into JoinActivity. Each setter overwrites any earlier value and stores null
 * unchecked.
 */
public final class JoinActivityFieldInjector {
    public static void injectApiService(JoinActivity target, ApiService apiService) {
        target.apiService = apiService;
    }

    public static void injectSchedulers(JoinActivity target, Schedulers schedulers) {
        target.schedulers = schedulers;
    }

    public static void injectSharedData(JoinActivity target, SharedData sharedData) {
        target.sharedData = sharedData;
    }
}
