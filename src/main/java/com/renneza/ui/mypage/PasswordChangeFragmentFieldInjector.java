/*
 * Static setters that assign an ApiService and a ToastHelper to a PasswordChangeFragment's
 * apiService and toast fields.
 */
package com.renneza.ui.mypage;

import app.api.ApiService;
import app.language.ToastHelper;

public final class PasswordChangeFragmentFieldInjector {
  public static void injectFactory(PasswordChangeFragment fragment, ApiService apiService) {
    fragment.apiService = apiService;
  }

  public static void injectDispatcher(PasswordChangeFragment fragment, ToastHelper toastHelper) {
    fragment.toast = toastHelper;
  }
}
