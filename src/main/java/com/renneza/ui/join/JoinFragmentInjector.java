package com.renneza.ui.join;

public interface JoinFragmentInjector {
  /**
   * Takes a KidsInfoFragment. Hilt_JoinFragment calls this once per instance through D().
   */
  void inject(KidsInfoFragment joinFragment);
}
