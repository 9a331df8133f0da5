package app.mypackage.playbox

import com.renneza.ui.BaseFragment

// The purchased-package screens' bases are the app's BaseFragment (layout id constructor).
typealias BaseTabFragment = BaseFragment
typealias BasePackageFragment = BaseFragment
typealias BasePackageListFragment = BaseFragment
