/*
 * Inflates the ConstraintTextImageBinding for summary rows, leaving it unattached (false) because
 * the list adds the row view to the parent itself.
 */
package com.renneza.ui.mypage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ConstraintTextImageBinding

internal object SummaryBindingInflater
    : (LayoutInflater, ViewGroup) -> ConstraintTextImageBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ConstraintTextImageBinding {
        return ConstraintTextImageBinding.inflate(layoutInflater, parent, false)
    }
}
