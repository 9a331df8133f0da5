/*
 * Animates a RecyclerView back to its top, plus small ViewHolder string and layout-manager
 * helpers. `animateScrollToTop` drives a ValueAnimator whose updates go through
 * `scrollByAnimatedValue` as relative scrolls. When the animation ends, the list snaps to position
 * 0. The running animator is kept in the view's `R.id.scroll_animator` tag, so a second call made
 * while it runs does nothing.
 */
package app.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.StringRes
import com.renneza.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.jvm.internal.Ref

private const val Duration = 300L

internal fun RecyclerView.animateScrollToTop() {
    if (isLayoutSuppressed) {
        return
    }

    if ((getTag(R.id.scroll_animator) as? Animator)?.isRunning == true) {
        return
    }

    // The distance is capped at 10000 pixels, so a very long list animates only partway before the
    // final snap.
    val currentScroll = computeVerticalScrollOffset().coerceAtMost(10000)
    if (currentScroll == 0) {
        return
    }

    stopScroll()

    val animator = ValueAnimator.ofInt(0, -currentScroll).apply {
        duration = Duration

        // An uncapped distance uses acceleration; a capped one (exactly 10000) uses deceleration.
        interpolator = if (currentScroll < 10000) {
            AccelerateInterpolator()
        } else {
            DecelerateInterpolator()
        }
    }

    // Holds the last applied animated value so that each frame scrolls only by the difference.
    val scrolled = Ref.IntRef()
    animator.addUpdateListener {
        scrollByAnimatedValue(scrolled, it)
    }

    animator.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            // Android also calls `onAnimationEnd` after a cancel, so the list reaches position 0
            // either way.
            override fun onAnimationEnd(animation: Animator) {
                scrollToPosition(0)
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        }
    )
    animator.start()

    // The tag is stored after `start` so that later calls find this animator and see that it is
    // running.
    setTag(R.id.scroll_animator, animator)
}

/**
 * For example, values 0, -40 and -100 produce `scrollBy` calls of -40 and then -60.
 */
private fun RecyclerView.scrollByAnimatedValue(scrolled: Ref.IntRef, anim: ValueAnimator) {
    val value = anim.animatedValue as Int
    scrollBy(0, value - scrolled.element)
    scrolled.element = value
}

internal fun RecyclerView.ViewHolder.getString(@StringRes id: Int): String =
    itemView.resources.getString(id)

internal fun RecyclerView.ViewHolder.getString(@StringRes id: Int, vararg formatArgs: Any): String =
    itemView.resources.getString(id, *formatArgs)

/**
 * Only the linear and staggered-grid managers honour the offset; any other manager just scrolls to
 * the position.
 */
internal fun RecyclerView.LayoutManager.scrollToPositionWithOffset(position: Int, offset: Int) {
    when (this) {
        is LinearLayoutManager ->
            scrollToPositionWithOffset(position, offset)
        is StaggeredGridLayoutManager ->
            scrollToPositionWithOffset(position, offset)
        else ->
            scrollToPosition(position)
    }
}

/**
 * The JVM name avoids a signature clash with the extension of the same name.
 */
@JvmName("animateScrollToTopOf")
internal fun animateScrollToTop(recyclerView: RecyclerView) = recyclerView.animateScrollToTop()

internal fun RecyclerView.ViewHolder.getStringWithArgs(@StringRes id: Int, vararg formatArgs: Any): String =
    getString(id, *formatArgs)
