/*
 * Gives SearchResultsFragment a lazily built g_2, held in componentManager, and injects the
 * fragment once from the object D returns, cast to SearchFragmentInjector. N2 and O2 both call
 * initContext before inject. N2 first passes a8.d_2.d whether the cached wrapper is null or
 * whether g_2.d of it is the given activity.
 */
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

public abstract class HiltSearchFragment extends ToolbarFragment implements a8.c_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private boolean hasParentContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltSearchFragment() {
    }

    private void initContext() {
        if (this.componentContext == null) {
            // Built once from super.S1(), and the flag beside it from T7.a_2.a on the same value;
            // later calls keep both.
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
        a8.d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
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
        // With super.S1() null and the flag false, this returns null instead of the cached
        // wrapper.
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
        // Double-checked locking: the volatile field lets the unlocked check skip the lock, and
        // the locked recheck keeps creation to one instance.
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
            // Set before the injector call, so a later N2 or O2 never repeats injection.
            this.injected = true;
            ((SearchFragmentInjector) D()).inject((SearchResultsFragment) e_2.a(this));
        }
    }
}
