/*
 * Renders StoryEntity items as rows in a list adapter built from adapter delegates. The delegate
 * manager picks this delegate through isForViewType, onCreateViewHolder inflates the row, and
 * onBindViewHolder casts and fills it. Each row shows image, title and category; tapping the row
 * opens the story URL, and tapping the container passes the story to clickMore.
 */
package app.feed2

import app.language.RennezaUtil
import com.renneza.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.entity.StoryEntity
import app.image.ImageRequestOptions.CenterCrop
import app.image.ImageRequestOptions.CornerTransform
import app.image.loadImageWithTransforms

class MoreAdapter(
    private val clickMore: (StoryEntity) -> Unit,
): AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is StoryEntity
    }

    override fun onBindViewHolder(
        item: Any,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts hold because the manager only calls this for items that matched isForViewType,
        // with a holder this delegate created.
        bind(item as StoryEntity, viewHolder as MoreViewHolder, payloads)
    }

    protected fun bind(item: StoryEntity, viewHolder: MoreViewHolder, payloads: MutableList<Any>) {
        val cornerRadius = viewHolder.itemView.context.resources.getDimensionPixelSize(R.dimen.corner_radius_small)

        // A recycled holder may have hidden the image for an earlier item, so both branches set
        // visibility explicitly.
        if (item.imageUrl == null) {
            viewHolder.image.visibility = View.GONE
        } else {
            viewHolder.image.visibility = View.VISIBLE
            viewHolder.image.loadImageWithTransforms(
                item.imageUrl,
                transformations = listOf(CenterCrop, CornerTransform(cornerRadius, CornerTransform.Corner.LEFT))
            )
        }
        viewHolder.title.text = item.title
        viewHolder.subtitle.text = item.categoryName

        viewHolder.itemView.setOnClickListener {
            // A story without a URL still gets a listener, but tapping it does nothing.
            item.url?.let { link -> RennezaUtil.openWebView(it.context, link) }
        }

        // The container has its own listener, so taps on it reach clickMore rather than the row's
        // web link.
        viewHolder.container.setOnClickListener {
            clickMore(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): MoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_more, parent, false)
        return MoreViewHolder(view)
    }

    class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.icon)
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.category)
        val container: View = itemView.findViewById(R.id.container)
    }
}
