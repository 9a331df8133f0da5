/*
 * View contract: attaches a presenter and shows items, an empty state or an error.
 */
package com.renneza.ui.mypage

import com.renneza.ui.ViewAttacher

interface MyPageView: ViewAttacher<MyPagePresenter> {
    fun showItems(items: List<MyPageItem?>)
    fun showEmpty()
    fun showError(throwable: Throwable)
}
