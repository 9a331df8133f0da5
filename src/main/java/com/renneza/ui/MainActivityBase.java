/*
 * Injection base for MainActivity. A listener added in the constructor injects the activity once
 * its context is available, by casting the component of a lazily built ActivityComponentManager to
 * MainActivityInjector. onCreate keeps the manager's SavedStateHandleHolder and gives it creation
 * extras if it is invalid; onDestroy clears that holder.
 */
package com.renneza.ui;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedComponentHolder;
    /**
     * Declared volatile so that a non-null value read outside the lock is a fully built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The listener is in place before the context becomes available, so injection runs without any
     * call from the subclass.
     */
    MainActivityBase() {
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MainActivityBase.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // The holder is kept only when the application is a GeneratedComponentManager. Otherwise it stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedComponentHolder = this.componentManager().getSavedStateHandleHolder();
            // Supplies the default view-model creation extras only to an invalid holder.
            if (this.savedComponentHolder.isInvalid()) {
                this.savedComponentHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            // Nothing outside this object can hold the private lock; checking again under it keeps
            // two threads from each building a manager.
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = this.createActivityComponentManager();
                }
            }
        }

        return this.activityComponentManager;
    }

    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The unchecked cast to MainActivity throws ClassCastException unless the concrete activity is
     * a MainActivity.
     */
    protected void inject() {
        // The flag is set first, so a second call from the listener or a subclass returns at once.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector)this.generatedComponent()).inject((MainActivity)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Passes the superclass factory to DefaultViewModelFactories, which returns the activity
     * factory with the superclass factory as its delegate.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The holder is set up after super.onCreate; the activity is already attached, so
        // getApplication is usable.
        super.onCreate(savedInstanceState);
        this.injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.savedComponentHolder != null) {
            this.savedComponentHolder.clear();
        }

    }
}
