/*
 * Implemented by the component; LanguageSettingFragmentBase.injectFragment casts to it to inject
 * the fragment.
 */
package com.renneza.ui.mypage;

public interface LanguageSettingFragmentInjector {
  void injectFragment(LanguageSettingFragment fragment);
}
