/*
 * Cast target that MyPageNotificationFragmentBase.injectFragment uses to inject the fragment.
 */
package com.renneza.ui.mypage;

public interface MyPageNotificationFragmentInjector {
  void injectFragment(MyPageNotificationFragment fragment);
}
