package com.renneza.ui.join

// The names JoinActivity and KidsInfoFragment extend: their hand-kept Hilt bases.
typealias JoinHiltActivityBase = Hilt_JoinHiltActivity
typealias JoinFragmentBase = Hilt_JoinFragment
