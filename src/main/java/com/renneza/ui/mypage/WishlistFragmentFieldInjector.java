/*
 * Static setters that assign a WishlistFragment's apiService, schedulers and toast fields, one
 * dependency per call.
 */
package com.renneza.ui.mypage;

import app.api.ApiService;
import app.language.Schedulers;
import app.language.ToastHelper;

public final class WishlistFragmentFieldInjector {
  public static void injectFactory(WishlistFragment fragment, ApiService apiService) {
    fragment.apiService = apiService;
  }

  /**
   * Despite its name, injectEventBus stores a Schedulers instance.
   */
  public static void injectEventBus(WishlistFragment fragment, Schedulers schedulers) {
    fragment.schedulers = schedulers;
  }

  public static void injectDispatcher(WishlistFragment fragment, ToastHelper toastHelper) {
    fragment.toast = toastHelper;
  }
}
