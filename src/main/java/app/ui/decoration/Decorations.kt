/*
 * Adds a gap and an optional divider line after RecyclerView items. getItemOffsets reserves the
 * space and onDraw paints the line inside it, and both ask hasGapAfter so they agree on which
 * items get one. DividerDecoration reuses SpacingDecoration with zero spacing.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout managers that are not a LinearLayoutManager, and a missing one, count as vertical.
 */
private fun RecyclerView.isHorizontal() =
    (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

/**
 * Puts [spacingPx] of space and a [dividerPx] line in [color] after each item; after the last item
 * too only when [includeLast] is set.
 */
class SpacingDecoration(
    color: Int,
    private val dividerPx: Int,
    private val spacingPx: Int,
    private val includeLast: Boolean
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun hasGapAfter(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the count is 0, so only includeLast gives a gap. For example, 5 items
        // without includeLast get gaps after positions 0 to 3.
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && (includeLast || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasGapAfter(parent, view)) return
        if (parent.isHorizontal()) outRect.right = spacingPx + dividerPx else outRect.bottom = spacingPx + dividerPx
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (dividerPx <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasGapAfter(parent, child)) continue
            if (parent.isHorizontal()) {
                // The line starts halfway into the spacing. With spacingPx 16 and dividerPx 2 the
                // offset is 18, and the line covers 8 to 10 px past the item, leaving 8 px after
                // it.
                val left = child.right + spacingPx / 2f
                c.drawRect(left, child.top.toFloat(), left + dividerPx, child.bottom.toFloat(), paint)
            } else {
                val top = child.bottom + spacingPx / 2f
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + dividerPx, paint)
            }
        }
    }
}

/**
 * A [heightPx] line in [color] between items.
 */
class DividerDecoration(color: Int, heightPx: Int) : RecyclerView.ItemDecoration() {
    private val spacing = SpacingDecoration(color, heightPx, 0, false)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        spacing.getItemOffsets(outRect, view, parent, state)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) =
        spacing.onDraw(c, parent, state)
}
