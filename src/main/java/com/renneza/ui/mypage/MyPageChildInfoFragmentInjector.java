/*
 * Cast target for the component in MyPageChildInfoFragmentBase.injectFragment; receives the
 * fragment.
 */
package com.renneza.ui.mypage;

public interface MyPageChildInfoFragmentInjector {
  void injectFragment(MyPageChildInfoFragment fragment);
}
