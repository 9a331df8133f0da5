package com.renneza.ui.search;

import X7.g_2;

import a8.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import com.renneza.ui.ToolbarFragment;

/**
 * Base for SearchFragment. The object D() returns must implement SearchTabFragmentInjector, or
 * inject throws ClassCastException.
 */
public abstract class HiltSearchTabFragment extends ToolbarFragment implements a8.c_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private boolean hasParentContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltSearchTabFragment() {
    }

    /**
     * Runs only once. hasParentContext is fixed at the moment the wrapper is created.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.S1(), this);
            this.hasParentContext = T7.a_2.a(super.S1());
        }
    }

    @Override
    public final Object D() {
        return getComponentManager().D();
    }

    @Override
    public void N2(Activity activity) {
        super.N2(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Holds only on the first attach, or on a reattach where g_2.d of the cached wrapper is
        // this same activity.
        a8.d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Both attach overloads can fire. The injected flag prevents a second injection.
        inject();
    }

    @Override
    public void O2(Context context) {
        super.O2(context);
        initContext();
        inject();
    }

    @Override
    public Context S1() {
        // Before attach, without a parent context, return null and build no wrapper.
        if (super.S1() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public d0_2.c_2 X() {
        return W7.a_2.b(this, super.X());
    }

    public final g_2 getComponentManager() {
        // Double-checked locking. volatile makes the manager safely visible outside the lock.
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
    public LayoutInflater a3(Bundle bundle) {
        LayoutInflater inflater = super.a3(bundle);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the call, so re-entry never injects twice.
            this.injected = true;
            ((SearchTabFragmentInjector) D()).inject((SearchFragment) e_2.a(this));
        }
    }
}
