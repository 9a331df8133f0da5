/*
 * PasswordChangeFragmentBase.injectFragment casts the component to this type before injecting the
 * fragment.
 */
package com.renneza.ui.mypage;

public interface PasswordChangeFragmentInjector {
  void injectFragment(PasswordChangeFragment fragment);
}
