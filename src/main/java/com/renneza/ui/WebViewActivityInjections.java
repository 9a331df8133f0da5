/*
 * Static setter that writes a SharedData straight into a WebViewActivity field without a null
 * check.
 */
package com.renneza.ui;

import app.data.SharedData;

public final class WebViewActivityInjections {
    public static void setSharedData(WebViewActivity activity, SharedData sharedData) {
        activity.sharedData = sharedData;
    }
}
