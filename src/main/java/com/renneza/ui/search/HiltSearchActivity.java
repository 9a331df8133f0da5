/*
 * Provides injection for SearchActivity. The constructor registers a context-available listener
 * that calls inject, which takes the component from a lazily created ActivityComponentManager and
 * injects once. When the application implements GeneratedComponentManager, onCreate takes the
 * manager's SavedStateHandleHolder and seeds it with default view-model creation extras if it
 * reports invalid; onDestroy clears that holder. componentManager uses double-checked locking on
 * componentLock.
 */
package com.renneza.ui.search;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.renneza.ui.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SearchActivity. generatedComponent() must return a SearchActivityInjector, or inject throws
 * ClassCastException.
 */
public abstract class HiltSearchActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked check in componentManager sees a fully published manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedComponentHandle;

    HiltSearchActivity() {
        // Registers during construction, before any lifecycle callback can run, so the listener is
        // in place when the context becomes available.
        registerInjectionListener();
    }

    private void attachRetainedHandle() {
        // A handle is kept only when the application implements GeneratedComponentManager. Otherwise the field stays
        // null and onDestroy releases nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder handle = componentManager().getSavedStateHandleHolder();
            this.savedComponentHandle = handle;
            // Extras are set only on an invalid holder; a valid holder keeps the extras it already
            // has.
            if (handle.isInvalid()) {
                this.savedComponentHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltSearchActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // First check skips the lock after creation; the recheck under componentLock keeps racing
        // threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Set before calling the injector, so a repeated context-available callback or a throwing
        // injection never runs it a second time.
        if (!this.injected) {
            this.injected = true;
            ((SearchActivityInjector) generatedComponent()).inject((SearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // componentManager here creates the manager if inject has not already done so.
        attachRetainedHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder handle = this.savedComponentHandle;
        if (handle != null) {
            handle.clear();
        }
    }
}
