package app.packages.ui

import adapter.BaseAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import ui.inflateView

/**
 * Delegate for the PlaceholderItem marker. The layout is static, so binding has nothing to set.
 */
class PlaceholderDelegate : BaseAdapter<PlaceholderItem, Any, RecyclerView.ViewHolder>() {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.list_item_placeholder)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun isForItem(item: Any, items: List<Any>, position: Int): Boolean {
        // Equality with the object matches exactly the single PlaceholderItem instance.
        return item == PlaceholderItem
    }

    override fun bindItem(
        item: PlaceholderItem,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // nothing
    }
}
