/*
 * Contract the generated component is cast to so that WebViewActivityBase can inject a
 * WebViewActivity.
 */
package com.renneza.ui;

public interface WebViewActivityInjector {
    void inject(WebViewActivity activity);
}
