/*
 * Supplies dependency injection for PackageCategoryFragment. It wraps the fragment's context in a
 * component-aware ContextWrapper, lazily builds one FragmentComponentManager, and injects the
 * fragment once through that manager's component. Each onAttach overload runs initContext before
 * inject. getContext and onGetLayoutInflater then hand out wrapped contexts. componentManager uses
 * double-checked locking on componentLock, and the injected flag limits injection to one call per
 * instance.
 */
package com.renneza.ui.playpackage.landing.category;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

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
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PackageCategoryFragment. The object generatedComponent() returns must implement
 * PackageCategoryFragmentInjector, or inject throws ClassCastException.
 */
public abstract class HiltPackageCategoryFragment extends ToolbarFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by initContext from the superclass context and returned by getContext;
     * onAttach(Activity) compares its activity with the incoming one.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in componentManager sees a manager fully published by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Computed once, together with componentContext, from FragmentGetContextFix. When true,
     * getContext keeps returning the cached wrapper even after the superclass context becomes
     * null.
     */
    private boolean hasParentContext;
    private final Object componentLock = new Object();
    /**
     * Set before the injector call, so injection runs at most once, even when a second onAttach
     * arrives or the call throws.
     */
    private boolean injected = false;

    HiltPackageCategoryFragment() {
    }

    HiltPackageCategoryFragment(int layoutId) {
        super(layoutId);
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
        // This passes only on the first attach, with no wrapper yet, or when FragmentComponentManager.d of the cached
        // wrapper is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before the first initContext the flag is false, so an unattached fragment gets null here
        // rather than a wrapper built around a null context.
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
        // Double-checked locking: the first check skips the lock once the manager is set, and the
        // recheck stops two threads that both saw null from each creating a manager.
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Called at most once per instance, from inside the lock in componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PackageCategoryFragmentInjector) generatedComponent()).inject((PackageCategoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
