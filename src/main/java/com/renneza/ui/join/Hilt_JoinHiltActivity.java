package com.renneza.ui.join;

import X7.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.d0_2;

/** Base of {@link JoinActivity} that injects it as soon as a context is available. */
public abstract class Hilt_JoinHiltActivity extends com.renneza.ui.BaseActivity implements a8.c_2 {
  private h_2 lifecycleHandle;

  /**
   * Volatile so the double-checked creation in componentManager() never exposes a partly built
   * manager.
   */
  private volatile X7.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_JoinHiltActivity() {
    super();
    // Done in the constructor, so the listener exists before any lifecycle callback can run.
    registerContextListener();
  }

  private void registerContextListener() {
    S(new e.b_2() {
          @Override
          public void a(Context context) {
            Hilt_JoinHiltActivity.this.inject();
          }
        });
  }

  private void initLifecycleHandle() {
    // Applications that are not a8.b_2 get no handle. lifecycleHandle then stays null for the life
    // of the activity.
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

  @Override
  public d0_2.c_2 X() {
    return W7.a_2.a(this, super.X());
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
      // Flagged before injecting, so any number of listener calls injects at most once. A throwing
      // injection is not retried.
      injected = true;
      ((JoinActivityInjector) D()).inject((JoinActivity) a8.e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initLifecycleHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guards against the null left when initLifecycleHandle created no handle or onCreate never
    // ran.
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }
}
