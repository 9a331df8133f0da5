/*
 * Static setters that write an ApiService and a SharedData into LoginActivity's non-private
 * fields, storing each value as passed.
 */
package com.renneza.ui;

import app.api.ApiService;

import app.data.SharedData;

public final class LoginActivityFieldInjector {
    public static void injectApiService(LoginActivity target, ApiService apiService) {
        target.apiService = apiService;
    }

    public static void injectSharedData(LoginActivity target, SharedData sharedData) {
        target.sharedData = sharedData;
    }
}
