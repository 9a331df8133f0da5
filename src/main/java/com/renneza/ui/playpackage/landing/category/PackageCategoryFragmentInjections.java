/*
 * Writes the given CategoryPresenter straight into the fragment's presenter field, replacing any
 * earlier value.
 */
package com.renneza.ui.playpackage.landing.category;

public final class PackageCategoryFragmentInjections {
    public static void injectDependency(PackageCategoryFragment packageCategoryFragment, CategoryPresenter view) {
        packageCategoryFragment.presenter = view;
    }
}
