/*
 * Adds a placeholder row to a delegated list. Callers insert the single shared object from
 * getPlaceholder(), and isForViewType matches it by reference, so no other item is taken for a
 * placeholder, not even another bare Any.
 */
package app.packages.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PlaceholderDelegate : AbsListItemAdapterDelegate<Any, Any, PlaceholderDelegate.PlaceholderViewHolder>() {
    companion object {
        private val placeholder: Any = Any()

        fun getPlaceholder() = placeholder
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item === placeholder

    /**
     * There is nothing to bind, so the inflated package_placeholder layout is shown as it is.
     */
    override fun onBindViewHolder(item: Any, viewHolder: PlaceholderViewHolder, payloads: List<Any>) {

    }

    override fun onCreateViewHolder(parent: ViewGroup): PlaceholderViewHolder {
        return PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.package_placeholder, parent, false))
    }

    class PlaceholderViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
}
