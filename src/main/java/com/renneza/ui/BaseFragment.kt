package com.renneza.ui

/**
 * The screens' base fragment is the toolbar fragment; one class under both names.
 */
typealias BaseFragment = ToolbarFragment
