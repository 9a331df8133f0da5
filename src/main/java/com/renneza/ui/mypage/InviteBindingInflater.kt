/*
 * Inflates the ConstraintButtonsBinding for the user header row, leaving it unattached (false)
 * because the list adds the row to the parent itself.
 */
package com.renneza.ui.mypage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ConstraintButtonsBinding

internal object InviteBindingInflater
    : (LayoutInflater, ViewGroup) -> ConstraintButtonsBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ConstraintButtonsBinding {
        return ConstraintButtonsBinding.inflate(layoutInflater, parent, false)
    }
}
