/*
 * Presenter contract for this page: the shared callbacks plus close.
 */
package com.renneza.ui.mypage

import com.renneza.ui.Callbacks

interface MyPagePresenter: Callbacks {
    fun close()
}
