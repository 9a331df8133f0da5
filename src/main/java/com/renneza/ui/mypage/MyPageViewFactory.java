package com.renneza.ui.mypage;

import androidx.fragment.app.Fragment;

import provision.Factory;
import provision.Preconditions;

public final class MyPageViewFactory implements Factory {
  /**
   * A null from asView is rejected by checkNotNullFromProvides instead of being returned.
   */
  public static MyPageView provideComponent(MyPageHelper component, Fragment fragment) {
     return Preconditions.checkNotNullFromProvides(component.asView(fragment));
  }
}
