/*
 * Builds spacer rows in code as full-width gray views, each sized at bind time from its Filler's
 * dimension resource.
 */
package app.packages.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.renneza.R

class FillerDelegate : AbsListItemAdapterDelegate<Filler, Any, FillerDelegate.FillerViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is Filler

    override fun onCreateViewHolder(parent: ViewGroup): FillerViewHolder {
        val view = View(parent.context)
        // The height starts at 0 and is only set by onBindViewHolder.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        view.setBackgroundResource(R.color.gray_f2)
        return FillerViewHolder(view)
    }

    override fun onBindViewHolder(item: Filler, viewHolder: FillerViewHolder, payloads: List<Any>): Unit = with(viewHolder.itemView) {
        val height = resources.getDimensionPixelOffset(item.heightDimenId)
        layoutParams.apply {
            // An unchanged height skips reassigning layoutParams, which would otherwise request a
            // new layout. Because apply is inline, this return leaves onBindViewHolder.
            if (this.height == height) return

            this.height = height
            layoutParams = this
        }
    }

    class FillerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
