package com.renneza.ui.mypage

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.SingleViewBinding

/**
 * Passed as the delegate's setup block; it registers no bind callback.
 */
internal object DividerBinder {
    fun bind(binding: AdapterDelegateViewBindingViewHolder<MyPageItem.Divider, SingleViewBinding>) {
        // The divider layout is static; nothing to bind.
    }
}
