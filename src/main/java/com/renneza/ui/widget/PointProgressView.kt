/*
 * A vertical progress form that shows how far a subtotal has moved between two price points. bind
 * sets the end labels and the bar bounds, then runs a ValueAnimator that moves the bar and a
 * formatted value label from the clamped start to the subtotal's second value. On each frame,
 * updateSegmentWidths sizes two spacers so the label tracks the bar. Each new bind cancels any
 * animation still running.
 */
package com.renneza.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import app.ui.binding.ProgressFormBinding
import java.text.NumberFormat

class PointProgressView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : LinearLayout(context, attributes, defaultStyleAttribute) {
    private val binding = ProgressFormBinding.inflate(LayoutInflater.from(context), this, true)
    private var progressAnimator: ValueAnimator? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Linear interpolation truncated to an Int: range (1000, 3000) at fraction 0.25 gives 1500.
     */
    private fun interpolateProgress(range: Pair<Int, Int>, fraction: Float): Int {
        val (left, right) = range
        val delta = right - left
        return (left + delta * fraction).toInt()
    }

    // Sizes the spacers so the value label follows the progress position without leaving the bounds
    private fun updateSegmentWidths(progress: Int, max: Int) {
        val fraction = progress / max.toFloat()
        val contentWidth = binding.contentLayout.width
        // Before layout the width is 0 and nothing is sized, which is why bind makes its first
        // call from post.
        if (contentWidth <= 0) return

        val thirdWidth = binding.thirdText.width
        val widthFraction = thirdWidth.toFloat() / 2 / contentWidth
        // With contentWidth 400 and label width 100, widthFraction is 0.125: below it the label
        // pins left, above 0.875 it pins right, and at 0.5 each spacer gets 150.
        if (fraction < widthFraction) {
            binding.spacerTop.layoutParams.width = 0
            binding.spacerBottom.layoutParams.width = contentWidth - thirdWidth
        } else if (fraction > 1f - widthFraction) {
            binding.spacerTop.layoutParams.width = contentWidth - thirdWidth
            binding.spacerBottom.layoutParams.width = 0
        } else {
            binding.spacerTop.layoutParams.width = (contentWidth * fraction - thirdWidth / 2).toInt()
            binding.spacerBottom.layoutParams.width = (contentWidth * (1 - fraction) - thirdWidth / 2).toInt()
        }
        binding.thirdText.parent.requestLayout()
    }

    data class ProgressItem(
        val price: Int,
        val priceText: String,
    )

    fun bind(subtotal: Pair<Int, Int>, first: ProgressItem, next: ProgressItem) {
        val range = Pair(subtotal.first, subtotal.second)
        val start = maxOf(range.first, first.price)
        /**
         * Example: first 1000, next 3000 and subtotal (1500, 2400) give start 1500, max 2000,
         * delta 500 and scale 0.45.
         */
        val max = next.price - first.price
        val scale = (range.second - start) / max.toFloat()
        val delta = start - first.price

        binding.firstText.text = first.priceText
        binding.secondText.text = next.priceText
        binding.progressBar.max = max
        binding.progressBar.progress = delta

        /**
         * Deferred so that the content and label widths are measured before the spacers are sized.
         */
        post {
            updateSegmentWidths(delta, max)
        }
        /**
         * The label starts at the subtotal's first value, grouped by the default locale, even when
         * the bar starts from the clamped start.
         */
        binding.thirdText.text = NumberFormat.getInstance().format(range.first)

        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                val value = interpolateProgress(Pair(start, range.second), fraction)
                val progress = value - first.price
                binding.progressBar.progress = progress
                binding.thirdText.text = NumberFormat.getInstance().format(value)
                updateSegmentWidths(progress, max)
            }

            // Longer jumps animate for longer
            val durationScale = when {
                scale > 0.5 -> 2.0
                scale > 0.3 -> 1.5
                else -> 1.0
            }
            interpolator = AccelerateDecelerateInterpolator()
            // The animation waits the platform medium animation time, then runs the long animation
            // time times durationScale; a scale of 0.45 gives 1.5 times.
            startDelay = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            duration = (durationScale * resources.getInteger(android.R.integer.config_longAnimTime)).toLong()

            start()
        }
    }
}
