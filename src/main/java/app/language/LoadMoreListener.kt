/*
 * A scroll listener that calls back when a RecyclerView nears the end of its items. On each scroll
 * it reads the child count, item count and last visible position from the layout manager. When
 * these pass the threshold, it posts the callback. The callback is posted on every qualifying
 * scroll event, so it can run many times before new items arrive.
 */
package app.language

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LoadMoreListener(
    private val threshold: Int,
    private val callback: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(recyclerView.layoutManager) {
            if (this == null) return
            val curItems = childCount
            val totalItems = itemCount
            val lastPosition = computeLastVisiblePosition(this)
            // For example, 10 children, last visible position 45, 60 items and threshold 5 give 55
            // >= 55, so it fires. The check lastPosition >= 0 blocks unsupported or empty layouts.
            if (curItems + lastPosition >= totalItems - threshold
                && lastPosition >= 0
            ) {
                // Posting runs the callback after the current scroll dispatch rather than inside
                // it.
                recyclerView.post {
                    callback()
                }
            }
        }
    }

    companion object {
        /**
         * This buffer lives in the companion, so all listeners share and reuse it.
         */
        var lastPositions: IntArray = intArrayOf()

        private fun computeLastVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
            when (layoutManager) {
                is LinearLayoutManager -> {
                    return layoutManager.findLastVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    val spanCount = layoutManager.spanCount
                    // The buffer only grows when a layout has more spans than before.
                    if (lastPositions.size < spanCount) {
                        lastPositions = IntArray(spanCount)
                    }
                    val positions = layoutManager.findLastVisibleItemPositions(lastPositions)
                    // Only the first span's last position is used, not the largest.
                    return positions.take(spanCount).firstOrNull() ?: -1
                }
                else -> {
                    Log.d("LoadMoreListener", "not supported type of layoutManager")
                    return -1
                }
            }
        }
    }
}
