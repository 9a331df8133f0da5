package com.renneza.ui.join;

public interface JoinActivityInjector {
  /**
   * Called once per JoinActivity instance from Hilt_JoinHiltActivity.inject().
   */
  void inject(JoinActivity joinActivity);
}
