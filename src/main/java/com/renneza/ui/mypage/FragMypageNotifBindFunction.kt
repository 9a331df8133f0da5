/*
 * Wraps the generated binding's bind call as a function object. The private constructor means the
 * companion's single shared instance is the only one.
 */
package com.renneza.ui.mypage

import android.view.View
import com.renneza.databinding.FragMypageNotifBinding

internal class FragMypageNotifBindFunction private constructor() : (View) -> FragMypageNotifBinding {
    override fun invoke(view: View): FragMypageNotifBinding {
        return FragMypageNotifBinding.bind(view)
    }

    companion object {
        val bindFunction: FragMypageNotifBindFunction = FragMypageNotifBindFunction()
    }
}
