/*
 * Contract the generated component is cast to so that GenericFragmentActivityBase can inject a
 * GenericFragmentActivity.
 */
package com.renneza.ui;

public interface GenericFragmentActivityInjector {
    void inject(GenericFragmentActivity activity);
}
