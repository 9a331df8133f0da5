/*
 * Shows a PackageInfoList as a collapsible group: a title row with an expand arrow above a nested
 * list of its PackageInfo entries. Each group view holder owns its own ListAdapter, and expanding
 * or collapsing only changes the list submitted to it. The open state lives in the item, not the
 * holder. A recycled holder is rebuilt from item.open on every bind, and a tap writes the new
 * state back to the item.
 */
package app.packages.ui

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.rest.model.packages.PackageInfo
import com.renneza.rest.model.packages.PackageInfoList
import app.ui.inflateView

class PackageGroupDelegate :
    AbsListItemAdapterDelegate<PackageInfoList, Any, PackageGroupDelegate.PackageGroupViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PackageInfoList
    }

    override fun onBindViewHolder(
        item: PackageInfoList,
        viewHolder: PackageGroupViewHolder,
        payloads: List<Any>
    ) {
        // Runs on every bind, so a holder reused for another group loses the previous group's
        // arrow and children.
        updateGroup(viewHolder, item.open, item.items)
        // The listener is replaced on each bind so that a tap toggles the item bound now, not one
        // this holder showed earlier.
        viewHolder.titleView.setOnClickListener { view ->
            onToggleClick(
                holder = viewHolder,
                delegate = this,
                item = item,
                view = view,
            )
        }
    }

    private fun updateGroup(
        holder: PackageGroupViewHolder,
        state: Boolean,
        items: List<PackageInfo>
    ) {
        // Closed submits an empty list rather than hiding the child view; the toggle reads the
        // item's open flag as the state.
        if (state) {
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_expand_less, 0)
            holder.childAdapter.submitList(items)
        } else {
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_expand_more, 0)
            holder.childAdapter.submitList(emptyList())
        }
    }

    // The group counts as open while its item's open flag is set
    private fun onToggleClick(
        holder: PackageGroupViewHolder,
        delegate: PackageGroupDelegate,
        item: PackageInfoList,
        view: View,
    ) {
        // The stored flag is read rather than the child count, which lags the async diff and stays
        // zero for an empty group.
        val state = item.open
        // The view and the flag both get the same negated value, so an open group (true) ends with
        // an empty child list and open == false.
        delegate.updateGroup(
            holder = holder,
            state = !state,
            items = item.items,
        )
        item.open = !state
    }

    override fun onCreateViewHolder(parent: ViewGroup): PackageGroupViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_package_group, parent, false)
        return PackageGroupViewHolder(itemView)
    }

    class PackageGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        private val childList: RecyclerView = itemView.findViewById(R.id.modules)
        /**
         * One child adapter per holder, created once and kept across binds; only the list
         * submitted to it changes.
         */
        val childAdapter = PackageGroupAdapter()

        init {
            childList.apply {
                adapter = childAdapter
                // Nested scrolling is turned off for the inner list, which sits inside the outer
                // scrolling list.
                isNestedScrollingEnabled = false
            }
        }
    }

    class PackageGroupAdapter : ListAdapter<PackageInfo, PackageChildViewHolder>(
        object : DiffUtil.ItemCallback<PackageInfo>() {
            /**
             * Both checks use equality, so an entry whose fields change counts as a different item
             * and is removed and reinserted rather than rebound in place.
             */
            override fun areItemsTheSame(oldItem: PackageInfo, newItem: PackageInfo): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: PackageInfo, newItem: PackageInfo): Boolean =
                oldItem == newItem
        }
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageChildViewHolder {
            val itemView = parent.inflateView(R.layout.list_item_package_module)
            return PackageChildViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: PackageChildViewHolder, position: Int) {
            // Reads from the list last committed by submitList; a closed group has an empty list,
            // so this is not called for it.
            val item = getItem(position)
            holder.titleView.text = item.title
            holder.descriptionView.text = item.description
        }
    }

    class PackageChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val descriptionView: TextView = itemView.findViewById(R.id.description)
    }
}
