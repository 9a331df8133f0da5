/*
 * Component-side entry point that MyInfoFragmentBase.injectFragment calls to fill a
 * MyInfoFragment.
 */
package com.renneza.ui.mypage;

public interface MyInfoFragmentInjector {
  void injectFragment(MyInfoFragment fragment);
}
