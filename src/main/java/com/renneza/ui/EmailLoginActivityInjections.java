/*
 * Static setters that write an ApiService and a SharedData straight into EmailLoginActivity fields
 * without null checks, so those fields cannot be private.
 */
package com.renneza.ui;

import app.api.ApiService;
import app.data.SharedData;

public final class EmailLoginActivityInjections {
    public static void setApiService(EmailLoginActivity activity, ApiService apiService) {
        activity.apiService = apiService;
    }

    public static void setSharedData(EmailLoginActivity activity, SharedData sharedData) {
        activity.sharedData = sharedData;
    }
}
