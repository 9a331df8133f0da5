package com.renneza.ui.appwidget;

import dagger.Lazy;

import app.appwidget.UpdateChildAppWidgetUseCase;

import app.appwidget.DeleteChildWidgetUseCase;
import app.appwidget.GetChildWidgetUseCase;

/**
 * Each setter stores the Lazy wrapper exactly as given, not a use case instance.
 */
public final class ChildWidgetFieldInjector {
    public static void injectDeleteChildWidgetUseCaseLazy(ChildWidget target, Lazy<DeleteChildWidgetUseCase> deleteChildWidgetUseCaseLazy) {
        target.deleteChildWidgetUseCaseLazy = deleteChildWidgetUseCaseLazy;
    }

    public static void injectGetChildWidgetUseCaseLazy(ChildWidget target, Lazy<GetChildWidgetUseCase> getChildWidgetUseCaseLazy) {
        target.getChildWidgetUseCaseLazy = getChildWidgetUseCaseLazy;
    }

    /**
     * The field named for a single-widget update holds a wrapper around the use case that also
     * updates every widget (UpdateAllChildAppWidgetsUseCase is the same class).
     */
    public static void injectUpdateChildAppWidgetUseCaseLazy(ChildWidget target, Lazy<UpdateChildAppWidgetUseCase> updateChildAppWidgetUseCaseLazy) {
        target.updateChildAppWidgetUseCaseLazy = updateChildAppWidgetUseCaseLazy;
    }
}
