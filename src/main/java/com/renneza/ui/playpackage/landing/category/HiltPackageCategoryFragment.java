package com.renneza.ui.playpackage.landing.category;

import X7.g_2;

import a8.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.d0_2;

import com.renneza.ui.ToolbarFragment;

/**
 * Base for PackageCategoryFragment. The object D() returns must implement
 * PackageCategoryFragmentInjector, or inject throws ClassCastException.
 */
public abstract class HiltPackageCategoryFragment extends ToolbarFragment implements a8.c_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private boolean hasParentContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltPackageCategoryFragment() {
    }

    HiltPackageCategoryFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * The body runs only once. hasParentContext is captured together with the wrapper and is never
     * refreshed afterwards.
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
        // This passes only on the first attach, with no wrapper yet, or when g_2.d of the cached
        // wrapper is this same activity.
        d_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Both attach overloads may run. The injected flag keeps injection to a single call.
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
        // Before the first attach, with no parent context, report no context instead of building a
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
        // Double-checked locking. The volatile field makes the created manager visible to other
        // threads.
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
            // The flag is set before injecting, so a second attach call never injects twice.
            this.injected = true;
            ((PackageCategoryFragmentInjector) D()).inject((PackageCategoryFragment) a8.e_2.a(this));
        }
    }
}
