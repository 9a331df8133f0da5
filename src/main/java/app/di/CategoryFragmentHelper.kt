/*
 * Casts a Fragment to PackageCategoryFragment so its category argument can be read and it can
 * serve as a CategoryView; a PackageCategoryPresenter is returned unchanged as its
 * CategoryPresenter contract.
 */
package app.di

import androidx.fragment.app.Fragment
import com.renneza.ui.playpackage.landing.category.CategoryView
import com.renneza.ui.playpackage.landing.category.CategoryPresenter
import com.renneza.ui.playpackage.landing.category.PackageCategoryFragment
import com.renneza.ui.playpackage.landing.category.PackageCategoryPresenter

/**
 * Helper class for [PackageCategoryFragment] to extract dependencies.
 */
class CategoryFragmentHelper {

    fun getCategory(fragment: Fragment): String {
        // A fragment of any other type throws ClassCastException here; a missing arguments bundle
        // or "category" key yields an empty string.
        return (fragment as PackageCategoryFragment).arguments?.getString("category") ?: ""
    }

    fun asCategoryView(view: Fragment): CategoryView = view as PackageCategoryFragment

    fun asPresenterContract(presenter: PackageCategoryPresenter): CategoryPresenter = presenter
}
