/*
 * Static setters that hand ChildWidgetConfigureActivity its widget and kids use cases by direct
 * assignment to non-private fields.
 */
package com.renneza.ui.appwidget;

import app.appwidget.AddChildWidgetUseCase;

import user.GetKidsUseCase;

import app.appwidget.UpdateChildAppWidgetUseCase;

public final class ChildWidgetConfigureActivityFieldInjector {
    public static void injectAddChildWidgetUseCase(ChildWidgetConfigureActivity target, AddChildWidgetUseCase addChildWidgetUseCase) {
        target.addChildWidgetUseCase = addChildWidgetUseCase;
    }

    /**
     * The method is named for kidsUseCase, but the value goes into the field getKidsUseCase.
     */
    public static void injectKidsUseCase(ChildWidgetConfigureActivity target, GetKidsUseCase kidsUseCase) {
        target.getKidsUseCase = kidsUseCase;
    }

    public static void injectUpdateChildAppWidgetUseCase(ChildWidgetConfigureActivity target, UpdateChildAppWidgetUseCase updateChildAppWidgetUseCase) {
        target.updateChildAppWidgetUseCase = updateChildAppWidgetUseCase;
    }
}
