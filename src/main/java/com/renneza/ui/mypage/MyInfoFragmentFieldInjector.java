/*
 * Static setters that place an ApiService, Schedulers and ToastHelper into a MyInfoFragment's
 * package-visible fields, one per method.
 */
package com.renneza.ui.mypage;

import app.api.ApiService;
import app.language.Schedulers;
import app.language.ToastHelper;

public final class MyInfoFragmentFieldInjector {
  /**
   * injectFactory sets fragment.apiService, not a factory.
   */
  public static void injectFactory(MyInfoFragment fragment, ApiService apiService) {
    fragment.apiService = apiService;
  }

  public static void injectEventBus(MyInfoFragment fragment, Schedulers schedulers) {
    fragment.schedulers = schedulers;
  }

  public static void injectDispatcher(MyInfoFragment fragment, ToastHelper toastHelper) {
    fragment.toast = toastHelper;
  }
}
