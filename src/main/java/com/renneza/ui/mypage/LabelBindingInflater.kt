/*
 * Inflates the TextOnlyBinding for label rows, leaving it unattached (false) because the list adds
 * the row to the parent itself.
 */
package com.renneza.ui.mypage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextOnlyBinding

internal object LabelBindingInflater
    : (LayoutInflater, ViewGroup) -> TextOnlyBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup,
    ): TextOnlyBinding {
        return TextOnlyBinding.inflate(layoutInflater, parent, false)
    }
}
