package com.renneza.ui.playpackage.landing.category

import com.renneza.rest.model.packages.PackageCategory

/**
 * Holds a list of package categories.
 */
data class CategoryList(val categories: List<PackageCategory>)
