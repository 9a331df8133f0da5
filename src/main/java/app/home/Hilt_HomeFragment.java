/*
 * Gives HomeFragment its Hilt wiring: a fragment component built lazily, a context and layout
 * inflater wrapped so lookups reach that component, and a view model factory taken from the graph.
 * Both onAttach overloads let the super class attach first. They then build the context wrapper
 * once and call inject, which the injected flag limits to a single run. getContext and
 * onGetLayoutInflater hand out the wrapped context instead of the raw one, while componentManager
 * is shared across threads through double-checked locking on componentLock.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inject.FragmentComponent;

import com.renneza.ui.ToolbarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link HomeFragment}, as Hilt generates it for an @AndroidEntryPoint fragment: its view
 * models (HomeViewModel) come from the graph's view model factory, and it is injected once it is
 * attached (the graph injects no field into it).
 */
public abstract class Hilt_HomeFragment extends ToolbarFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on first need and kept for the fragment's life, so the activity check in
   * onAttach(Activity) always compares against the first wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set from the fix flag of the current context; when true, getContext keeps returning the
   * wrapper even after super.getContext() has become null.
   */
  private boolean hasParentContext;

  /**
   * volatile so a thread that skips the lock in componentManager still sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_HomeFragment(final int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    // Runs its body only once; later calls keep the first wrapper rather than rewrapping a new
    // context.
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
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentComponent) generatedComponent()).injectHomeFragment(UnsafeCasts.<HomeFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity, otherwise
    // checkState throws with the message given.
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
    // Detached fragment: null, unless the fix flag was set when the wrapper was made.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed in so view models not known to the graph can still be built by
    // it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater is cloned onto a context wrapper so views inflated through it resolve to the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
