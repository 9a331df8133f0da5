/*
 * A checked text view whose setChecked, after the superclass has updated the state, also queues a
 * one-shot drawable-state refresh for just before the next draw, even when the value is unchanged.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.view.doOnPreDraw

class CheckableTextView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : AppCompatCheckedTextView(context, attributes, defaultStyleAttribute) {

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Refresh once more right before the next draw
        doOnPreDraw { refreshDrawableState() }
    }
}
