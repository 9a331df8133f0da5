/*
 * Adapter delegate that shows FilterTitle entries inside a list of mixed item types. isForViewType
 * claims every FilterTitle, onCreateViewHolder inflates a row and gives it the shared click
 * callback, and the holder's bind fills in the category subtitle, the package count and the
 * checked state. The callback takes no argument, so a click on any row runs the same action.
 */
package app.filter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.ui.getStringWithArgs
import app.ui.inflateView
import com.renneza.R
import com.renneza.ui.widget.CheckableTextView

class FilterItemAdapter(
    private val clickFilter: () -> Unit
) : AbsListItemAdapterDelegate<FilterTitle, Any, FilterItemAdapter.FilterItemViewHolder>() {

    class FilterItemViewHolder(
        itemView: View,
        filterListener: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        private val countLabel: TextView = itemView.findViewById(R.id.countLabel)
        private val checkBox: CheckableTextView = itemView.findViewById(R.id.filterOption)

        init {
            // The listener is attached once when the holder is created, not on each bind, so
            // recycled holders never stack up extra listeners.
            checkBox.setOnClickListener {
                filterListener.invoke()
            }
        }

        fun bind(item: FilterTitle) {
            // A null, empty or whitespace-only category name hides the subtitle with GONE so it
            // takes no space. Both branches set visibility because a recycled holder keeps the
            // state of the row it showed before.
            if (!item.categoryName.isNullOrBlank()) {
                subtitle.visibility = View.VISIBLE
                subtitle.text = item.categoryName
            } else {
                subtitle.visibility = View.GONE
            }
            countLabel.text =
                getStringWithArgs(R.string.count_label, item.packageCount)
            // This is set on every bind so a recycled row never shows another item's checked
            // state.
            checkBox.isChecked = item.filterSelected
        }
    }


    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is FilterTitle
    }

    override fun onBindViewHolder(
        item: FilterTitle,
        holder: FilterItemViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


    override fun onCreateViewHolder(parent: ViewGroup): FilterItemViewHolder =
        FilterItemViewHolder(parent.inflateView(R.layout.filter_item_list, false), clickFilter)

}
