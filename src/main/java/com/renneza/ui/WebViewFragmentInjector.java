/*
 * Entry point that Hilt_HiltWebViewFragment.inject casts its fragment component to.
 */
package com.renneza.ui;

public interface WebViewFragmentInjector {
  void inject(WebViewFragment hiltWebViewFragment);
}
