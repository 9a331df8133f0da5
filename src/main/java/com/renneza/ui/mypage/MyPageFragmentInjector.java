/*
 * MyPageFragmentBase.injectFragment casts its component to this type and injects the fragment.
 */
package com.renneza.ui.mypage;

public interface MyPageFragmentInjector {
  void injectFragment(MyPageFragment fragment);
}
