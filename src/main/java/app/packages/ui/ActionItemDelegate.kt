/*
 * Shows the list row for the DeliveryHeaderItem value as a fixed layout whose only behaviour is a
 * click callback, so every such row looks the same.
 */
package app.packages.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.ui.inflate
import com.renneza.R

class ActionItemDelegate(private val onClick: (View) -> Unit) : AbsListItemAdapterDelegate<DeliveryHeaderItem, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item == DeliveryHeaderItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_package_action)
        return object : RecyclerView.ViewHolder(view) {}.apply {
            // The listener is set once per holder, so recycled holders keep passing the clicked
            // view to the same callback.
            itemView.setOnClickListener { onClick(it) }
        }
    }

    override fun onBindViewHolder(item: DeliveryHeaderItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
    }
}
