/*
 * A frame layout that caps its measured width and height at optional maximums read from
 * MaxSizeFrameLayout XML attributes. onMeasure passes each incoming measure spec through
 * clampMeasureSpec before normal frame measurement. A null maximum leaves that spec untouched, so
 * without attributes the layout measures like a plain frame layout.
 */
package com.renneza.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleableRes
import com.renneza.R
import kotlin.math.min

class MaxSizeFrameLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : FrameLayout(context, attributes, defaultStyleAttribute) {
    var maxWidth: Int?
    var maxHeight: Int?

    init {
        if (attributes != null) {
            val array = context.obtainStyledAttributes(attributes, R.styleable.MaxSizeFrameLayout)
            // Index 1 is read as the maximum height and index 0 as the maximum width.
            maxHeight = readDimension(array, 1)
            maxWidth = readDimension(array, 0)
            array.recycle()
        } else {
            maxWidth = null
            maxHeight = null
        }
    }

    private fun readDimension(array: TypedArray, @StyleableRes styleableId: Int): Int? {
        // An absent attribute gives null, so no cap applies; a present one is converted to whole
        // pixels.
        if (array.hasValue(styleableId)) {
            return array.getDimensionPixelSize(styleableId, 0)
        }
        return null
    }

    private fun clampMeasureSpec(maxSize: Int?, measureSpec: Int): Int {
        if (maxSize == null) return measureSpec

        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        // For a 300px cap, UNSPECIFIED becomes AT_MOST 300, AT_MOST 500 becomes AT_MOST 300, and
        // EXACTLY 200 stays EXACTLY 200.
        return when (mode) {
            View.MeasureSpec.UNSPECIFIED -> {
                View.MeasureSpec.makeMeasureSpec(maxSize, View.MeasureSpec.AT_MOST)
            }
            View.MeasureSpec.AT_MOST -> {
                View.MeasureSpec.makeMeasureSpec(min(maxSize, size), View.MeasureSpec.AT_MOST)
            }
            View.MeasureSpec.EXACTLY -> {
                View.MeasureSpec.makeMeasureSpec(min(maxSize, size), View.MeasureSpec.EXACTLY)
            }
            else -> {
                measureSpec
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ws = clampMeasureSpec(maxWidth, widthMeasureSpec)
        val hs = clampMeasureSpec(maxHeight, heightMeasureSpec)
        super.onMeasure(ws, hs)
    }
}
