/*
 * Injects this Firebase messaging service's dependencies once, when it is created: onCreate calls
 * inject before super.onCreate, so the members are set before the base service runs. inject gets
 * its component from generatedComponent, which reads it from a ServiceComponentManager built on
 * first use and then reused.
 */
package com.renneza.gcm;

import app.inject.ServiceComponent;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link MyGcmListenerService}, as Hilt would generate it for its @AndroidEntryPoint:
 * injects the service once, in onCreate, before the service runs.
 */
public abstract class Hilt_MyGcmListenerService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the double-checked creation below hand the fully built manager to other threads.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so two threads racing here build only one manager.
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag makes later calls do nothing, so a second inject call never injects twice.
    if (!injected) {
      injected = true;
      ((ServiceComponent) generatedComponent()).injectMyGcmListenerService(UnsafeCasts.<MyGcmListenerService>unsafeCast(this));
    }
  }
}
