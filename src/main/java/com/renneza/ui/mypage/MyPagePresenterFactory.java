/*
 * Obtains a MyPagePresenter from MyPageHelper.asPresenter; a null result throws
 * NullPointerException instead of being returned.
 */
package com.renneza.ui.mypage;

import dagger.internal.Preconditions;

public final class MyPagePresenterFactory {
  public static MyPagePresenter provideComponent(MyPageHelper instance, MyPagePresenterImpl presenter) {
     return Preconditions.checkNotNullFromProvides(instance.asPresenter(presenter));
  }
}
