package app.packages.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import q6.c_2

class PlaceholderDelegate : c_2<Any, Any, PlaceholderDelegate.PlaceholderViewHolder>() {
    companion object {
        /**
         * The placeholder is matched by identity, so only this exact instance selects the
         * placeholder row.
         */
        private val placeholder: Any = Any()

        fun getPlaceholder() = placeholder
    }

    override fun h(item: Any, items: List<Any>, position: Int): Boolean = item === placeholder

    /**
     * Nothing to bind, because the placeholder layout has no per-item content.
     */
    override fun j(item: Any, viewHolder: PlaceholderViewHolder, payloads: List<Any>) {

    }

    override fun c(parent: ViewGroup): PlaceholderViewHolder {
        return PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.package_placeholder, parent, false))
    }

    class PlaceholderViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
}
