/*
 * Single inject entry point through which a component fills an IntroActivity.
 */
package com.renneza.ui;

public interface IntroActivityInjector {
  void inject(IntroActivity introActivity);
}
