/*
 * Turns a Fragment into a MyPageView via MyPageHelper.asView and throws NullPointerException if
 * that returns null.
 */
package com.renneza.ui.mypage;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

public final class MyPageViewFactory {
  public static MyPageView provideComponent(MyPageHelper component, Fragment fragment) {
     return Preconditions.checkNotNullFromProvides(component.asView(fragment));
  }
}
