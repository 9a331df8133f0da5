/*
 * Fills a label row by registering a bind step that copies the current item's text into the text
 * view each time the holder is bound.
 */
package com.renneza.ui.mypage

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.TextOnlyBinding

internal object LabelBindingAction {
    fun bind(binding: AdapterDelegateViewBindingViewHolder<MyPageItem.Label, TextOnlyBinding>) {
        binding.bind {
            binding.binding.text.setText(binding.item.text)
        }
    }
}
