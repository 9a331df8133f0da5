/*
 * The single injection entry point that HiltPackageCategoryFragment.inject casts its component to.
 */
package com.renneza.ui.playpackage.landing.category;

public interface PackageCategoryFragmentInjector {
    void inject(PackageCategoryFragment packageCategoryFragment);
}
