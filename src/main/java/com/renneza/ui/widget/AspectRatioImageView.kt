/*
 * Sizes an image view so its height is its width times aspectRatio, rounded to whole pixels.
 * Changing either property requests a new layout.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

/**
 * An image view whose height follows its width: height = width * aspectRatio (0 or disabled = no ratio).
 */
class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var aspectRatio: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    var isAspectRatioEnabled: Boolean = true
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A zero or negative ratio, or the switch off, keeps normal image view measuring.
        if (!isAspectRatioEnabled || aspectRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The width comes from the spec's size whatever its mode; an unspecified spec can give 0
        // and so a height of 0.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, width 300 and ratio 0.5625 give 168.75, rounded to 169.
        val height = (width * aspectRatio).roundToInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
