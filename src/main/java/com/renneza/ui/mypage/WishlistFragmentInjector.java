/*
 * The component must implement this for WishlistFragmentBase.injectFragment to inject a
 * WishlistFragment.
 */
package com.renneza.ui.mypage;

public interface WishlistFragmentInjector {
  void injectFragment(WishlistFragment fragment);
}
