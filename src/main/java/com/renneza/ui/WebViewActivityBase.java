package com.renneza.ui;

import X7.h_2;

import a8.c_2;
import a8.e_2;

import android.content.Context;
import android.os.Bundle;

/**
 * Base activity that injects WebViewActivity once, from a listener registered in the constructor.
 */
public abstract class WebViewActivityBase extends BaseActivity implements c_2 {
    private h_2 savedComponentHolder;
    /**
     * volatile lets the double-checked read see a fully built manager.
     */
    private volatile X7.a_2 activityComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    WebViewActivityBase() {
        // Registered in the constructor, so it is in place before onCreate runs.
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.S(new e.b_2() {
            @Override
            public void a(Context context) {
                WebViewActivityBase.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // The holder is kept only when the application is an a8.b_2. Otherwise it stays null.
        if (this.getApplication() instanceof a8.b_2) {
            this.savedComponentHolder = this.getActivityComponentManager().b();
            if (this.savedComponentHolder.b()) {
                this.savedComponentHolder.c(this.Z());
            }
        }

    }

    // Lazily creates the component manager with double-checked locking.
    public final X7.a_2 getActivityComponentManager() {
        if (this.activityComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = this.createActivityComponentManager();
                }
            }
        }

        return this.activityComponentManager;
    }

    protected X7.a_2 createActivityComponentManager() {
        return new X7.a_2(this);
    }

    protected void inject() {
        // The flag is set first, so any repeat call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((WebViewActivityInjector)this.D()).inject((WebViewActivity)e_2.a(this));
        }
    }

    @Override
    public final Object D() {
        return this.getActivityComponentManager().D();
    }

    @Override
    public androidx.lifecycle.d0_2.c_2 X() {
        return W7.a_2.a(this, super.X());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded skipped the holder, so this check is required.
        if (this.savedComponentHolder != null) {
            this.savedComponentHolder.a();
        }

    }
}
