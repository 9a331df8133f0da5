package com.renneza.ui.appwidget;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.d0_2;

/** Base of {@link ChildWidgetConfigureActivity} that injects it as soon as a context is available. */
public abstract class Hilt_ChildWidgetConfigureActivity extends androidx.appcompat.app.c_2 implements a8.c_2 {
  private X7.h_2 lifecycleHandle;

  /**
   * Volatile so the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  private volatile X7.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_ChildWidgetConfigureActivity() {
    super();
    // Registered from the constructor, so the listener is in place before any lifecycle callback
    // can run.
    registerContextListener();
  }

  private void registerContextListener() {
    S(new e.b_2() {
          @Override
          public void a(Context context) {
            Hilt_ChildWidgetConfigureActivity.this.inject();
          }
        });
  }

  private void initLifecycleHandle() {
    // The handle is created only when the application is an a8.b_2. Otherwise it stays null, and
    // onDestroy skips it.
    if (getApplication() instanceof a8.b_2) {
      lifecycleHandle = componentManager().b();
      if (lifecycleHandle.b()) {
        lifecycleHandle.c(Z());
      }
    }
  }

  @Override
  public final Object D() {
    return componentManager().D();
  }

  public final X7.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the creation behavior.
   */
  protected X7.a_2 createComponentManager() {
    return new X7.a_2(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so repeated listener calls inject at most once and a
      // throwing injection is not retried.
      injected = true;
      ((ChildWidgetConfigureActivityInjector) D()).inject((ChildWidgetConfigureActivity) a8.e_2.a(this));
    }
  }

  @Override
  public d0_2.c_2 X() {
    return W7.a_2.a(this, super.X());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initLifecycleHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The handle is null when the application is not an a8.b_2 or onCreate never ran.
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }
}
