package com.renneza.ui.mypage

// The names the my-page fragments extend: their hand-kept Hilt bases.
typealias InjectedFragmentB = MyPageChildInfoFragmentBase
typealias InjectedFragmentD = LanguageSettingFragmentBase
typealias InjectedFragmentE = MyInfoFragmentBase
typealias InjectedFragmentF = MyPageNotificationFragmentBase
typealias InjectedFragmentG = PasswordChangeFragmentBase
