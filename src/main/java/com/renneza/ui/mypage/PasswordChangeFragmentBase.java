/*
 * Sets up dependency injection for a PasswordChangeFragment when it attaches. The host context is
 * wrapped once, and injectFragment casts the component of a lazily created
 * FragmentComponentManager to PasswordChangeFragmentInjector to fill the fragment's fields.
 * getContext and the cloned layout inflater hand out the wrapper. The default ViewModel factory is
 * obtained through DefaultViewModelFactories.
 */
package com.renneza.ui.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.renneza.ui.ToolbarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PasswordChangeFragmentBase extends ToolbarFragment implements GeneratedComponentManagerHolder {
  /**
   * Holds the first wrapped host context; attachBaseContext only fills it while it is null.
   */
  private ContextWrapper baseContext;

  private boolean getContextFixDisabled;

  private final Object componentLock = new Object();

  /**
   * Lazily set by componentManager(); volatile pairs with the unlocked read in its first null
   * check.
   */
  private volatile FragmentComponentManager componentManager;

  PasswordChangeFragmentBase() {
  }

  private void attachBaseContext() {
    // The wrapper and getContextFixDisabled are both read from super.getContext() once and never refreshed
    // afterwards.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Taken only while the manager is still null, so callers after creation never block on
      // componentLock.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean injected = false;

  protected void injectFragment() {
    if (!injected) {
      // Marking the flag first makes injectFragment idempotent: a nested or repeated onAttach
      // returns without touching the injector again.
      injected = true;
      PasswordChangeFragmentInjector injector = (PasswordChangeFragmentInjector) generatedComponent();
      // The injector expects a PasswordChangeFragment; a ClassCastException results if this object
      // is another type.
      PasswordChangeFragment that = UnsafeCasts.unsafeCast(this);
      injector.injectFragment(that);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // The stored wrapper must lead back to the same activity; attaching to a new activity after
    // the first throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachBaseContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachBaseContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // The stored wrapper is returned after super.getContext() turns null only when getContextFixDisabled
    // is true.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    attachBaseContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
