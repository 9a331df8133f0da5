package com.renneza.ui.search;

import X7.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.d0_2;

import com.renneza.ui.BaseActivity;

/**
 * Base for SearchActivity. D() must return a SearchActivityInjector, or inject throws
 * ClassCastException.
 */
public abstract class HiltSearchActivity extends BaseActivity implements a8.c_2 {
    private volatile X7.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private h_2 savedComponentHandle;

    HiltSearchActivity() {
        // Injection is driven by this callback registered at construction, not by onCreate.
        registerInjectionListener();
    }

    private void attachRetainedHandle() {
        // A handle is kept only when the application implements a8.b_2. Otherwise the field stays
        // null and onDestroy releases nothing.
        if (getApplication() instanceof a8.b_2) {
            h_2 handle = getComponentManager().b();
            this.savedComponentHandle = handle;
            if (handle.b()) {
                this.savedComponentHandle.c(Z());
            }
        }
    }

    private void registerInjectionListener() {
        S(new e.b_2() {
            @Override
            public void a(Context context) {
                HiltSearchActivity.this.inject();
            }
        });
    }

    @Override
    public final Object D() {
        return getComponentManager().D();
    }

    @Override
    public d0_2.c_2 X() {
        return W7.a_2.a(this, super.X());
    }

    /**
     * Double-checked locking. The volatile field publishes the manager to other threads, and
     * createComponentManager runs at most once.
     */
    public final X7.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected X7.a_2 createComponentManager() {
        return new X7.a_2(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set first, so repeated callbacks inject only once.
            this.injected = true;
            ((SearchActivityInjector) D()).inject((SearchActivity) a8.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        attachRetainedHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when attachRetainedHandle kept no handle.
        h_2 handle = this.savedComponentHandle;
        if (handle != null) {
            handle.a();
        }
    }
}
