/*
 * Static setters that assign each dependency straight into a non-private IntroActivity field,
 * storing the value exactly as passed, null included.
 */
package com.renneza.ui;

import app.api.ApiService;
import app.language.Schedulers;

import app.data.SharedData;

import app.appwidget.UpdateChildAppWidgetUseCase;

public final class IntroActivityFieldInjector {
    public static void injectApiService(IntroActivity target, ApiService apiService) {
        target.apiService = apiService;
    }

    public static void injectSchedulers(IntroActivity target, Schedulers schedulers) {
        target.schedulers = schedulers;
    }

    public static void injectSharedData(IntroActivity target, SharedData sharedData) {
        target.sharedData = sharedData;
    }

    /**
     * The value stored here is an UpdateChildAppWidgetUseCase, in the field named
     * updateAllChildAppWidgetsUseCase.
     */
    public static void injectUpdateAllChildAppWidgetsUseCase(IntroActivity target, UpdateChildAppWidgetUseCase updateAllChildAppWidgetsUseCase) {
        target.updateAllChildAppWidgetsUseCase = updateAllChildAppWidgetsUseCase;
    }
}
