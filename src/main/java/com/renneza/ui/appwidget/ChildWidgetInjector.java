/*
 * Entry point that Hilt_HiltChildWidget.injectOnce uses to fill a ChildWidget from the receiver
 * component.
 */
package com.renneza.ui.appwidget;

public interface ChildWidgetInjector {
  void inject(ChildWidget hiltChildWidget);
}
