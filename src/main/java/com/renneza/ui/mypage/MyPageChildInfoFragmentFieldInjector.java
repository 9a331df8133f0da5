/*
 * Two static setters that store an ApiService and a Schedulers directly into a
 * MyPageChildInfoFragment's fields.
 */
package com.renneza.ui.mypage;

import app.api.ApiService;
import app.language.Schedulers;

public final class MyPageChildInfoFragmentFieldInjector {
  public static void injectFactory(MyPageChildInfoFragment fragment, ApiService apiService) {
    fragment.apiService = apiService;
  }

  public static void injectDispatcher(MyPageChildInfoFragment fragment, Schedulers schedulers) {
    fragment.schedulers = schedulers;
  }
}
