/*
 * Static setters that write an ApiService, a Schedulers, a SharedData and a ToastHelper straight
 * into MainActivity fields, without null checks, so those fields cannot be private.
 */
package com.renneza.ui;

import app.api.ApiService;
import app.data.SharedData;
import app.language.Schedulers;
import app.language.ToastHelper;

public final class MainActivityInjections {
    public static void setApiService(MainActivity activity, ApiService apiService) {
        activity.apiService = apiService;
    }

    /**
     * Method and field names differ from the argument types: a Schedulers goes into networkState
     * here, and a ToastHelper goes into userRepository below.
     */
    public static void setNetworkState(MainActivity activity, Schedulers networkState) {
        activity.networkState = networkState;
    }

    public static void setSharedData(MainActivity activity, SharedData sharedData) {
        activity.sharedData = sharedData;
    }

    public static void setUserRepository(MainActivity activity, ToastHelper toastHelper) {
        activity.userRepository = toastHelper;
    }
}
