package com.renneza.gcm;

import app.data.SharedData;

/**
 * Static setters that write each dependency into a MyGcmListenerService property.
 */
public final class MyGcmListenerServiceInjector {
  public static void injectGcmHelper(MyGcmListenerService instance, GcmHelper gcmHelper) {
    instance.setGcmHelper(gcmHelper);
  }

  public static void injectSharedData(MyGcmListenerService instance, SharedData sharedData) {
    instance.setSharedData(sharedData);
  }

  private MyGcmListenerServiceInjector() {
  }
}
