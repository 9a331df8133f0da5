/*
 * MyPageActivityBase.injectActivity casts its component to this type and passes the activity.
 */
package com.renneza.ui.mypage;

public interface MyPageActivityInjector {
  void injectActivity(MyPageActivity activity);
}
