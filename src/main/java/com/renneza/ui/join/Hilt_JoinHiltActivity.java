/*
 * Base activity for JoinActivity, built on BaseActivity, that fills the activity's fields as soon
 * as a context is available and ties a saved-state holder to its lifecycle. The constructor
 * registers the listener that calls inject. onCreate then takes the SavedStateHandleHolder from
 * the component manager, and onDestroy clears it. The manager is created lazily under a lock and
 * shared by inject, generatedComponent and initLifecycleHandle.
 */
package com.renneza.ui.join;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Base of {@link JoinActivity} that injects it as soon as a context is available. */
public abstract class Hilt_JoinHiltActivity extends com.renneza.ui.BaseActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder lifecycleHandle;

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_JoinHiltActivity() {
    super();
    // The listener has to be registered before onCreate dispatches context availability; nothing
    // else in this class calls inject.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // Androidx dispatches this inside ComponentActivity.onCreate, before the subclass's
            // own code after super.onCreate, so the injected fields are ready there.
            Hilt_JoinHiltActivity.this.inject();
          }
        });
  }

  private void initLifecycleHandle() {
    // Applications that are not GeneratedComponentManager get no handle. lifecycleHandle then stays null for the life
    // of the activity.
    if (getApplication() instanceof GeneratedComponentManager) {
      lifecycleHandle = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default view model creation extras before use.
      if (lifecycleHandle.isInvalid()) {
        lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
      // Raised before the component call, so a repeated context callback does not inject again.
      injected = true;
      ((JoinActivityInjector) generatedComponent()).inject((JoinActivity) UnsafeCasts.unsafeCast(this));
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
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }
}
