package com.renneza.payment;

import app.api.AppApi;
import app.language.ToastHelper;

import dagger.Lazy;

/**
 * Static setters that write each lazy dependency into a BillingActivity property.
 */
public final class BillingActivityInjector {
  public static void injectToastHelper(BillingActivity instance, Lazy<ToastHelper> toastLazy) {
    instance.setToastLazy(toastLazy);
  }

  public static void injectAppApi(BillingActivity instance, Lazy<AppApi> apiServiceLazy) {
    instance.setApiServiceLazy(apiServiceLazy);
  }

  private BillingActivityInjector() {
  }
}
