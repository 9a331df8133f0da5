package com.renneza.ui.appwidget;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Base of {@link ChildWidgetConfigureActivity} that injects it as soon as a context is available. */
public abstract class Hilt_ChildWidgetConfigureActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder lifecycleHandle;

  /**
   * Volatile so the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_ChildWidgetConfigureActivity() {
    super();
    // Registered from the constructor, so the listener is in place before any lifecycle callback
    // can run.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            Hilt_ChildWidgetConfigureActivity.this.inject();
          }
        });
  }

  private void initLifecycleHandle() {
    // The handle is created only when the application is a GeneratedComponentManager. Otherwise it stays null, and
    // onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      lifecycleHandle = componentManager().getSavedStateHandleHolder();
      if (lifecycleHandle.isInvalid()) {
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so repeated listener calls inject at most once and a
      // throwing injection is not retried.
      injected = true;
      ((ChildWidgetConfigureActivityInjector) generatedComponent()).inject((ChildWidgetConfigureActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initLifecycleHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The handle is null when the application is not a GeneratedComponentManager or onCreate never ran.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }
}
