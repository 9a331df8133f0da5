/*
 * Adds injection to SearchFragment. On attach it builds a component-aware ContextWrapper around
 * the superclass context, then takes the component from a lazily created FragmentComponentManager
 * and injects through SearchTabFragmentInjector. In both onAttach overloads initContext precedes
 * inject, and the injected flag keeps injection to one call. getContext and onGetLayoutInflater
 * expose wrapped contexts, so later context lookups and inflated views go through the wrapper.
 */
package com.renneza.ui.search;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.renneza.ui.ToolbarFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for SearchFragment. The object generatedComponent() returns must implement SearchTabFragmentInjector, or
 * inject throws ClassCastException.
 */
public abstract class HiltSearchTabFragment extends ToolbarFragment implements GeneratedComponentManagerHolder {
    /**
     * Cached wrapper: onAttach(Activity) compares its activity with the incoming one, and
     * getContext returns it.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile for the double-checked locking in componentManager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read once from FragmentGetContextFix in initContext. When false, getContext reports null
     * whenever the superclass context is null.
     */
    private boolean hasParentContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltSearchTabFragment() {
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Holds only on the first attach, or on a reattach where FragmentComponentManager.d of the cached wrapper is
        // this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // If both onAttach overloads run for one attach, the injected flag makes the second inject
        // a no-op.
        inject();
    }

    @Override
    public Context getContext() {
        // Before any initContext the flag is false, so an unattached fragment gets null here
        // rather than a wrapper around null.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // First check avoids the lock after creation; the recheck under componentLock stops two
        // racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper built from it and this fragment, so inflated views
        // get that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Set before the injector runs, so even a throwing injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((SearchTabFragmentInjector) generatedComponent()).inject((SearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
