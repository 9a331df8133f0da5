/*
 * An image view that implements Checkable by merging the platform checked state into its drawable
 * state, so state-list drawables and tints react to it. setChecked ignores unchanged values,
 * stores the flag and calls refreshDrawableState, which rebuilds the state through
 * onCreateDrawableState.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnPreDraw

class CheckableImageView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : AppCompatImageView(context, attributes, defaultStyleAttribute), Checkable {

    private var checked = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room to append the checked state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) {
            return
        }
        this.checked = checked
        refreshDrawableState()
        // Refresh once more right before the next draw
        doOnPreDraw { refreshDrawableState() }
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
