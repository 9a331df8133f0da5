/*
 * A single static setter that assigns the MyPagePresenter to a MyPageFragment's presenter field.
 */
package com.renneza.ui.mypage;

public final class MyPageFragmentFieldInjector {
  public static void injectFactory(MyPageFragment fragment, MyPagePresenter presenter) {
    fragment.presenter = presenter;
  }
}
