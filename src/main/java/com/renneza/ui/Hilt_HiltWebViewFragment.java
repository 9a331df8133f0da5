/*
 * Base fragment that fills a WebViewFragment's fields when it attaches, and routes its context,
 * layout inflater and view model factory through Hilt. Each onAttach overload builds a context
 * wrapper if none exists, then calls inject, which casts the fragment component to
 * WebViewFragmentInjector. The component manager is created lazily and is shared by
 * generatedComponent and inject.
 */
package com.renneza.ui;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base of {@link WebViewFragment} that injects it through its component once it is attached. */
public abstract class Hilt_HiltWebViewFragment extends ToolbarFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set only when contextWrapper is built; when true, getContext keeps returning the wrapper after
   * the fragment detaches.
   */
  private boolean hasParentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Raised before the component is called, so a throw during injection is never followed by a
   * retry.
   */
  private boolean injected = false;

  Hilt_HiltWebViewFragment() {
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Androidx Fragment.onAttach(Context) also calls onAttach(Activity) when an activity hosts it,
    // so this guard stops the two overloads from injecting twice.
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) generatedComponent()).inject((WebViewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must wrap this same activity, because
    // initContextWrapper never rebuilds it; a retained fragment moved to another activity fails
    // here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Before the first attach hasParentContext is still false, so null comes back as for a plain
    // fragment; after a detach the old wrapper is returned only when the context fix is disabled.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context tied to this fragment, so views inflated through it can
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
