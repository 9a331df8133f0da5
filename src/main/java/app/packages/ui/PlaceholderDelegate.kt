/*
 * Shows a fixed placeholder row for the PlaceholderItem singleton; the layout needs no data, so
 * binding does nothing.
 */
package app.packages.ui

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import app.ui.inflateView

class PlaceholderDelegate : AbsListItemAdapterDelegate<PlaceholderItem, Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.list_item_placeholder)
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and this row
        // keeps no view references.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item == PlaceholderItem
    }

    override fun onBindViewHolder(
        item: PlaceholderItem,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // nothing
    }
}
