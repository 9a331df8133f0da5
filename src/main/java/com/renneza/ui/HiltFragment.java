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

/**
 * Base fragment that wraps its context once and injects itself at most once, on the first attach.
 */
public abstract class HiltFragment extends ToolbarFragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextFlag;
    /**
     * volatile lets the double-checked read in getComponentManager see a fully built manager.
     */
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragment() {
    }

    private void initContext() {
        // Wraps only once. Later calls keep the first wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.S1(), this);
            this.contextFlag = T7.a_2.a(super.S1());
        }

    }

    // Lazily creates the component manager with double-checked locking.
    public final g_2 getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        // The flag is set before injecting, so a repeat call from the other attach overload does
        // nothing.
        if (!this.injected) {
            this.injected = true;
            ((JoinActivityComponentInjector)this.D()).inject((CartFragment)e_2.a(this));
        }
    }

    @Override
    public final Object D() {
        return this.getComponentManager().D();
    }

    @Override
    public void N2(Activity activity) {
        super.N2(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when the fragment attaches again to a different activity than the one its context
        // was wrapped for.
        d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    @Override
    public void O2(Context context) {
        super.O2(context);
        this.initContext();
        this.inject();
    }

    @Override
    public Context S1() {
        // Returns null only when the base context is null and the flag was not set. Otherwise it
        // returns the wrapper, creating it on demand.
        if (super.S1() == null && !this.contextFlag) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public androidx.lifecycle.d0_2.c_2 X() {
        return W7.a_2.b(this, super.X());
    }

    @Override
    public LayoutInflater a3(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.a3(savedInstanceState);
        // The base inflater is cloned rather than returned directly.
        return baseInflater.cloneInContext(g_2.c(baseInflater, this));
    }
}
