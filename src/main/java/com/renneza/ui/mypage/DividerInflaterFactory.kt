/*
 * Gives divider rows a LayoutInflater built from the parent's context, so the inflated views use
 * its theme.
 */
package com.renneza.ui.mypage

import android.view.LayoutInflater
import android.view.ViewGroup

internal object DividerInflaterFactory : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
