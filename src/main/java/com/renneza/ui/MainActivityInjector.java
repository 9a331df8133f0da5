/*
 * Contract the generated component is cast to so that MainActivityBase can inject a MainActivity.
 */
package com.renneza.ui;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
