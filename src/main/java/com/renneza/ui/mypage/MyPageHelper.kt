/*
 * Small adapters that narrow a presenter and a fragment to this page's interfaces and check
 * whether one fixed app package is installed.
 */
package com.renneza.ui.mypage

import android.content.Context
import androidx.fragment.app.Fragment
import app.language.RennezaUtil

class MyPageHelper {
    fun asPresenter(presenter: MyPagePresenterImpl): MyPagePresenter = presenter

    fun asView(fragment: Fragment): MyPageView {
        return fragment as MyPageFragment
    }
    fun isKakaoTalkInstalled(context: Context): Boolean {
        return RennezaUtil.isPackageInstalled(context, "com.kakao.talk")
    }
}
