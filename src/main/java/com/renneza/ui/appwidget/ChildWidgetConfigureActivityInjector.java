/*
 * Entry point that Hilt_ChildWidgetConfigureActivity.inject casts its activity component to.
 */
package com.renneza.ui.appwidget;

public interface ChildWidgetConfigureActivityInjector {
  void inject(ChildWidgetConfigureActivity hiltChildWidgetConfigure);
}
