/*
 * Base app-widget provider that injects its ChildWidget subclass before a broadcast is handled,
 * using a component looked up from the receiving context.
 */
package com.renneza.ui.appwidget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.internal.UnsafeCasts;

/** Base of {@link ChildWidget} that injects it once, on the first broadcast it receives. */
public abstract class Hilt_HiltChildWidget extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object lock = new Object();

  protected void injectOnce(Context context) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((ChildWidgetInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).inject((ChildWidget) UnsafeCasts.unsafeCast(this));
          // Set only after inject returns, so a failed injection is tried again on the next
          // broadcast.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectOnce(context);
    super.onReceive(context, intent);
  }
}
