/*
 * Shows a ToggleTextItem as a title that expands or collapses its body text, with body links
 * handed to RennezaUtil.openExternalUrl. The open state is kept in the item: bind applies
 * item.open, and a tap on the title flips the body's visibility and writes the result back. A
 * recycled holder therefore shows the right state when it is bound again. One link movement method
 * instance is shared by every holder of this delegate.
 */
package app.packages.ui

import app.language.RennezaUtil
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import app.ui.inflateView

class ToggleTextDelegate :
    AbsListItemAdapterDelegate<ToggleTextItem, Any, ToggleTextDelegate.ToggleTextViewHolder>() {

    private val linkMovementMethod = me.saket.bettermovementmethod.BetterLinkMovementMethod.newInstance().apply {
        setOnLinkClickListener { view, s ->
            RennezaUtil.openExternalUrl(view.context, s!!)
            // Returning true marks the click as handled, so the default link handling does not
            // also run.
            true
        }
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ToggleTextItem
    }

    override fun onBindViewHolder(
        item: ToggleTextItem,
        holder: ToggleTextViewHolder,
        payloads: List<Any>
    ) {
        updateToggle(holder, item.open)
        holder.titleView.text = item.title
        holder.bodyView.text = item.text
        // Only make the body clickable when it contains links
        if (holder.bodyView.urls.isNotEmpty()) {
            holder.bodyView.movementMethod = linkMovementMethod
        } else {
            // Clearing it matters on reuse: a holder that showed linked text would otherwise keep
            // the link method for plain text.
            holder.bodyView.movementMethod = null
        }
        holder.titleView.setOnClickListener { view ->
            onToggleClick(holder = holder, delegate = this, item = item, view = view)
        }
    }

    private fun updateToggle(holder: ToggleTextViewHolder, state: Boolean) {
        if (state) {
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_expand_less, 0)
            holder.bodyView.isVisible = true
        } else {
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_expand_more, 0)
            holder.bodyView.isGone = true
        }
    }

    private fun onToggleClick(
        holder: ToggleTextViewHolder,
        delegate: ToggleTextDelegate,
        item: ToggleTextItem, view: View
    ) {
        // The new state comes from the body's current visibility, which updateToggle last set from
        // item.open, and is then stored back in the item.
        val state = !holder.bodyView.isVisible
        delegate.updateToggle(holder, state)
        item.open = state
    }

    override fun onCreateViewHolder(parent: ViewGroup): ToggleTextViewHolder {
        val itemView = parent.inflateView(R.layout.list_item_toggle_text)
        return ToggleTextViewHolder(itemView)
    }

    class ToggleTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.toggle_title)
        val bodyView: TextView = itemView.findViewById(R.id.body)
    }

}
