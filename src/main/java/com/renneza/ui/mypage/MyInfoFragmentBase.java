package com.renneza.ui.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import com.renneza.ui.ToolbarFragment;

import flags.FragmentGetContextFix;
import hilt.GeneratedComponentManagerHolder;
import hilt.Preconditions;
import hilt.UnsafeCasts;
import managers.FragmentComponentManager;
import viewmodels.DefaultViewModelFactories;

/**
 * This class keeps one wrapped context and one component manager per instance, and injects
 * MyInfoFragment the first time N2 or O2 runs.
 */
public abstract class MyInfoFragmentBase extends ToolbarFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper baseContext;

  private boolean getContextFixDisabled;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  MyInfoFragmentBase() {
  }

  private void attachBaseContext() {
    // The wrapper and getContextFixDisabled are both read from super.S1() once and never refreshed
    // afterwards.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.S1(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.S1());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // This uses double-checked locking, and the volatile field publishes the built manager to
    // other threads.
    if (componentManager == null) {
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
    // Both N2 and O2 call this method. Because the flag is set first, only the first call injects.
    if (!injected) {
      injected = true;
      MyInfoFragmentInjector injector = (MyInfoFragmentInjector) generatedComponent();
      MyInfoFragment that = UnsafeCasts.unsafeCast(this);
      injector.injectFragment(that);
    }
  }

  @Override
  public void N2(Activity activity) {
    super.N2(activity);
    ContextWrapper wrapper = baseContext;
    // This throws if a wrapper already exists for a different Activity, which means the same
    // instance has been attached to a second host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachBaseContext();
    injectFragment();
  }

  @Override
  public void O2(Context context) {
    super.O2(context);
    attachBaseContext();
    injectFragment();
  }

  @Override
  public Context S1() {
    // The stored wrapper is returned after super.S1() turns null only when getContextFixDisabled
    // is true.
    if (super.S1() == null && !getContextFixDisabled) {
      return null;
    }
    attachBaseContext();
    return baseContext;
  }

  @Override
  public d0_2.c_2 X() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.X());
  }

  @Override
  public LayoutInflater a3(Bundle savedInstanceState) {
    LayoutInflater inflater = super.a3(savedInstanceState);
    // The inflater is cloned onto a wrapper tied to this fragment, so inflated views get that
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
