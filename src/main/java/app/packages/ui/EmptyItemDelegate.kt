/*
 * Shows a divider layout for the DividerItem value. It carries no data or clicks, so binding does
 * nothing and every divider looks identical.
 */
package app.packages.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.ui.inflate
import com.renneza.R

class EmptyItemDelegate : AbsListItemAdapterDelegate<DividerItem, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item == DividerItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_package_divider)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(item: DividerItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
    }
}
