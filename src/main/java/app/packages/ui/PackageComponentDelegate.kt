/*
 * Shows PackageComponent entries in a RecyclerView list of mixed items. isForViewType claims only
 * PackageComponent entries. onCreateViewHolder inflates item_component, and the holder looks up
 * its three text views once, so onBindViewHolder only sets text and visibility. Payloads are
 * ignored, so every bind redraws the whole row.
 */
package app.packages.ui

import com.renneza.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renneza.rest.model.packages.PackageComponent
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

open class PackageComponentDelegate :
    AbsListItemAdapterDelegate<PackageComponent, Any, PackageComponentDelegate.PackageComponentViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is PackageComponent
    }

    override fun onBindViewHolder(
        item: PackageComponent,
        holder: PackageComponentViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.titleView.text = item.title
        holder.descriptionView.text = item.description

        val tip = item.tip
        // Both branches set visibility because holders are recycled: a row that hid an empty tip
        // must show it again for the next item. A null tip and an empty tip are both hidden.
        if (tip.isNullOrEmpty()) {
            holder.tipView.visibility = View.GONE
        } else {
            holder.tipView.visibility = View.VISIBLE
            holder.tipView.text = tip
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): PackageComponentViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_component, parent, false)

        return PackageComponentViewHolder(itemView)
    }

    class PackageComponentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title_text)
        val descriptionView: TextView = itemView.findViewById(R.id.description_text)
        val tipView: TextView = itemView.findViewById(R.id.tip_text)
    }
}
