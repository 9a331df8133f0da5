/*
 * Injection base for a fragment. On attach it wraps the host context with
 * FragmentComponentManager, then casts the lazily built component to JoinActivityComponentInjector
 * and injects this as a CartFragment, once. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so code and views reached from this fragment resolve through its component. The
 * wrapper, a fix flag and the manager are the state these methods share.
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

public abstract class HiltFragment extends ToolbarFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by initContext and kept after detach; onAttach uses it to check that a new
     * attach is to the same activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when the getContext fix is disabled, which makes getContext keep returning the wrapper
     * after the fragment detaches.
     */
    private boolean contextFlag;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragment() {
    }

    /**
     * The wrapper is created and the flag read only on the first call; later attaches reuse the
     * first wrapper.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Nothing outside this object can hold the private lock; the second null check stops
            // two racing threads from each building a manager.
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting, so the second onAttach overload or a later attach does
        // nothing.
        if (!this.injected) {
            this.injected = true;
            ((JoinActivityComponentInjector)this.generatedComponent()).inject((CartFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Throws IllegalStateException if a wrapper from an earlier attach belongs to a different
     * activity; the first attach passes because the wrapper is still null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    /**
     * Fragment's onAttach(Context) can also call onAttach(Activity), so both paths may run for one
     * attach; the injected flag limits injection to one run.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public Context getContext() {
        // Example: before the first attach super.getContext() is null and the flag is still false,
        // so null is returned; after a detach with the fix disabled, the old wrapper is returned
        // instead.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Clones the inflater with a wrapper around it, so views inflated for this fragment get a
     * context tied to its component manager.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
