/*
 * Declares one inject entry point whose only parameter is a CartFragment.
 */
package com.renneza.ui;

public interface JoinActivityComponentInjector {
    void inject(CartFragment cartFragment);
}
