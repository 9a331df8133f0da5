/*
 * Injects a MyPageActivity's dependencies and manages the saved-state holder of its component. The
 * constructor registers a context-available listener that runs injectActivity. injectActivity
 * casts the component of a lazily built ActivityComponentManager to MyPageActivityInjector.
 * onCreate then fetches the SavedStateHandleHolder and gives it ViewModel creation extras if it is
 * invalid, and onDestroy clears it.
 */
package com.renneza.ui.mypage;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.renneza.ui.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MyPageActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();

  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null unless initComponent ran with an application that implements
   * GeneratedComponentManager; onDestroy checks for that.
   */
  private SavedStateHandleHolder componentHolder;

  private boolean injected = false;

  MyPageActivityBase() {
    // Injection waits for the context callback, because in the constructor the activity has no
    // context to build its component from.
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        MyPageActivityBase.this.injectActivity();
      }
    });
  }

  private void initComponent() {
    if (getApplication() instanceof GeneratedComponentManager
        && (componentHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      componentHolder.setExtras(getDefaultViewModelCreationExtras());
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
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before injecting, so a repeated callback or direct call does nothing.
      injected = true;
      MyPageActivityInjector injector = (MyPageActivityInjector) generatedComponent();
      MyPageActivity that = UnsafeCasts.unsafeCast(this);
      injector.injectActivity(that);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentHolder != null) {
      // Cleared after super.onDestroy has run; skipped when initComponent never set the holder.
      componentHolder.clear();
    }
  }
}
