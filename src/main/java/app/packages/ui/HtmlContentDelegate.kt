/*
 * Renders ContentResources rows whose resourceType is "content" as HTML in a RecyclerView built
 * from adapter delegates. The adapter calls isForViewType to pick this delegate and
 * onCreateViewHolder to inflate a row. It then calls onBindViewHolder for each item, which hands
 * the item's content to the row's HtmlTextView.
 */
package app.packages.ui

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.rest.model.packages.ContentResources
import com.renneza.util.HtmlTextView

/**
 * 用于展示Html的代理
 */
open class HtmlContentDelegate :
    AbsListItemAdapterDelegate<ContentResources, Any, HtmlContentDelegate.HtmlContentViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // Other resource types, or a null resourceType, fail this test and are left to other
        // delegates.
        return item is ContentResources && "content" == item.resourceType
    }

    override fun onBindViewHolder(
        item: ContentResources,
        viewHolder: HtmlContentViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.htmlView.html = item.content
    }

    override fun onCreateViewHolder(parent: ViewGroup): HtmlContentViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_html, parent, false)
        return HtmlContentViewHolder(itemView)
    }

    class HtmlContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val htmlView: HtmlTextView = itemView.findViewById(R.id.content)
    }
}
