/*
 * Static setters, one per dependency, that assign a MyPageNotificationFragment's ApiService,
 * GcmHelper, Schedulers, SharedData and ToastHelper fields directly.
 */
package com.renneza.ui.mypage;

import app.api.ApiService;
import app.language.Schedulers;
import app.language.ToastHelper;

import com.renneza.gcm.GcmHelper;

import app.data.SharedData;

public final class MyPageNotificationFragmentFieldInjector {
  public static void injectFactory(MyPageNotificationFragment fragment, ApiService apiService) {
    fragment.apiService = apiService;
  }

  public static void injectGcmClient(MyPageNotificationFragment fragment, GcmHelper gcmHelper) {
    fragment.gcmHelper = gcmHelper;
  }

  public static void injectEventBus(MyPageNotificationFragment fragment, Schedulers schedulers) {
    fragment.schedulers = schedulers;
  }

  /**
   * injectHelper writes fragment.sharedData here; the same method name in
   * LanguageSettingFragmentFieldInjector writes a field called preferences.
   */
  public static void injectHelper(MyPageNotificationFragment fragment, SharedData sharedData) {
    fragment.sharedData = sharedData;
  }

  /**
   * Sets fragment.toast, as the dispatcher setters in the other field injectors also do.
   */
  public static void injectDispatcher(MyPageNotificationFragment fragment, ToastHelper toastHelper) {
    fragment.toast = toastHelper;
  }
}
