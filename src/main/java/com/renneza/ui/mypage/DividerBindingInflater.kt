/*
 * Inflates the divider row's SingleViewBinding with attachToParent false, because the list
 * attaches the row view to the parent itself.
 */
package com.renneza.ui.mypage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SingleViewBinding

internal object DividerBindingInflater
    : (LayoutInflater, ViewGroup) -> SingleViewBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): SingleViewBinding {
        return SingleViewBinding.inflate(layoutInflater, parent, false)
    }
}
