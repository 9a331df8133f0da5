package com.renneza.ui;

import X7.g_2;

import a8.c_2;
import a8.d_2;
import a8.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/** Base of {@link WebViewFragment} that injects it through its component once it is attached. */
public abstract class Hilt_HiltWebViewFragment extends ToolbarFragment implements c_2 {
  private ContextWrapper contextWrapper;

  private boolean hasParentContext;

  /**
   * Volatile so the double-checked creation in componentManager() hands other threads a fully
   * built manager, never a partly built one.
   */
  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector runs, so an instance is injected at most once; if injection throws,
   * later calls do not retry.
   */
  private boolean injected = false;

  Hilt_HiltWebViewFragment() {
  }

  private void initContextWrapper() {
    // The wrapper is built once and reused, so later calls keep the context captured the first
    // time.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.S1(), this);
      hasParentContext = T7.a_2.a(super.S1());
    }
  }

  @Override
  public final Object D() {
    return componentManager().D();
  }

  public final g_2 componentManager() {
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
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) D()).inject((WebViewFragment) e_2.a(this));
    }
  }

  @Override
  public void N2(Activity activity) {
    super.N2(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeated call is accepted only when it carries the same activity the existing wrapper was
    // built from.
    d_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void O2(Context context) {
    super.O2(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context S1() {
    // Returns null while there is no parent context, unless the flag captured with the wrapper is
    // set.
    if (super.S1() == null && !hasParentContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public androidx.lifecycle.d0_2.c_2 X() {
    return W7.a_2.b(this, super.X());
  }

  @Override
  public LayoutInflater a3(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.a3(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
