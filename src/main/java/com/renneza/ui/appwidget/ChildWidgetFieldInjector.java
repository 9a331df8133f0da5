package com.renneza.ui.appwidget;

import P7.a_2;

import widget.UpdateAllChildAppWidgetsUseCase;

import childwidget.DeleteChildWidgetUseCase;
import childwidget.GetChildWidgetUseCase;

/**
 * Each setter stores the a_2 wrapper exactly as given, not a use case instance.
 */
public final class ChildWidgetFieldInjector {
    public static void injectDeleteChildWidgetUseCaseLazy(ChildWidget target, a_2<DeleteChildWidgetUseCase> deleteChildWidgetUseCaseLazy) {
        target.deleteChildWidgetUseCaseLazy = deleteChildWidgetUseCaseLazy;
    }

    public static void injectGetChildWidgetUseCaseLazy(ChildWidget target, a_2<GetChildWidgetUseCase> getChildWidgetUseCaseLazy) {
        target.getChildWidgetUseCaseLazy = getChildWidgetUseCaseLazy;
    }

    /**
     * The field named for a single-widget update holds a wrapper around
     * UpdateAllChildAppWidgetsUseCase.
     */
    public static void injectUpdateChildAppWidgetUseCaseLazy(ChildWidget target, a_2<UpdateAllChildAppWidgetsUseCase> updateChildAppWidgetUseCaseLazy) {
        target.updateChildAppWidgetUseCaseLazy = updateChildAppWidgetUseCaseLazy;
    }
}
