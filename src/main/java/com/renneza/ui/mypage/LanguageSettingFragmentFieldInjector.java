/*
 * Static setters that each write one dependency into a LanguageSettingFragment field; those fields
 * must stay visible within this package.
 */
package com.renneza.ui.mypage;

import app.api.ApiService;
import app.language.Schedulers;
import app.language.ToastHelper;

import app.data.SharedData;

public final class LanguageSettingFragmentFieldInjector {
  /**
   * Stores the Schedulers in fragment.schedulers; the method name differs from the field it sets.
   */
  public static void injectEventBus(LanguageSettingFragment fragment, Schedulers schedulers) {
    fragment.schedulers = schedulers;
  }

  public static void injectFactory(LanguageSettingFragment fragment, ApiService apiService) {
    fragment.service = apiService;
  }

  public static void injectHelper(LanguageSettingFragment fragment, SharedData sharedData) {
    fragment.preferences = sharedData;
  }

  public static void injectDispatcher(LanguageSettingFragment fragment, ToastHelper toastHelper) {
    fragment.toast = toastHelper;
  }
}
