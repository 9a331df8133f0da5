/*
 * Inflates the LinearRowsBinding for the stats shortcut row, leaving it unattached (false) because
 * the list adds the row to the parent itself.
 */
package com.renneza.ui.mypage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LinearRowsBinding

internal object ShortcutsBindingInflater
    : (LayoutInflater, ViewGroup) -> LinearRowsBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): LinearRowsBinding {
        return LinearRowsBinding.inflate(layoutInflater, parent, false)
    }
}
