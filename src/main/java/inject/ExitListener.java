/*
 * Serves as the app's Hilt application base and injects screens that lack a generated base of
 * their own. onCreate injects App once and then registers OtherScreensInjector. When each activity
 * is created, OtherScreensInjector injects activities that are not Hilt ones through a fresh
 * ActivityComponentManager and hooks that activity's fragment manager. Fragments that attach later
 * under a Hilt activity are injected from a FragmentComponent built from that activity. All of
 * this comes from the single component held by componentManager.
 */
package inject;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.inject.ActivityComponent;
import app.inject.AppComponent;
import app.inject.ApplicationComponent;
import app.inject.FragmentComponent;

import com.renneza.app.App;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Application base of App, in the place of the Hilt_App that Hilt would generate: builds
 * AppComponent over the application context once and injects App before App.onCreate runs.
 * Activities and fragments that have no hand-kept base of their own are injected from the
 * lifecycle callbacks, before their onCreate body runs.
 */
public abstract class ExitListener extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so repeated calls of hiltInternalInject inject App at most once.
   */
  private boolean injected = false;

  /**
   * The supplier runs when the manager first needs the component; the context module carries this
   * Application as the application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return AppComponent.builder()
          .applicationContextModule(new ApplicationContextModule(ExitListener.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes before the callbacks and super.onCreate, so App's fields are set before any
    // activity can be created.
    hiltInternalInject();
    // Every activity created after this point passes through these callbacks.
    registerActivityLifecycleCallbacks(new OtherScreensInjector());
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ApplicationComponent) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
  }

  /** Injects the screens that AppComponent serves but whose class injects nothing itself. */
  private static final class OtherScreensInjector extends FragmentManager.FragmentLifecycleCallbacks
      implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
      // Activities that implement GeneratedComponentManager inject themselves; only other
      // FragmentActivity subclasses are injected here.
      if (!(activity instanceof GeneratedComponentManager) && activity instanceof FragmentActivity) {
        ((ActivityComponent) new ActivityComponentManager(activity).generatedComponent()).injectAny(activity);
      }
      // Registered for every FragmentActivity, Hilt or not; passing true also covers child
      // fragments nested inside fragments.
      if (activity instanceof FragmentActivity) {
        ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
      }
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, android.content.Context context) {
      // Fragments with a generated base inject themselves.
      if (f instanceof GeneratedComponentManager) {
        return;
      }
      Activity activity = f.getActivity();
      // Only a Hilt activity offers the entry point for fragment component builders, so fragments
      // of other activities are not injected here.
      if (activity instanceof GeneratedComponentManager) {
        FragmentComponent component = (FragmentComponent) EntryPoints.get(activity,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint.class)
            .fragmentComponentBuilder().fragment(f).build();
        // This runs before attach, so the fragment's fields are set before its onAttach and
        // onCreate.
        component.injectAny(f);
      }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      // Before API 29 there is no pre-created call: inject here, from the activity's super.onCreate.
      if (android.os.Build.VERSION.SDK_INT < 29) {
        // On API 29 and later the platform calls onActivityPreCreated itself, and this guard keeps
        // injection from running twice.
        onActivityPreCreated(activity, savedInstanceState);
      }
    }

    /**
     * The remaining lifecycle callbacks have nothing to do.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
  }
}
