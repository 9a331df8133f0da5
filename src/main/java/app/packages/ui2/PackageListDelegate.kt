/*
 * Shows a list of InstagramContent as one row of an outer RecyclerView. The row has a header with
 * an icon that opens an external link, plus a nested horizontal-style list. PackageListDelegate
 * claims that row, inflates its layout and hands the whole list to the row's RecommendedAdapter.
 * RecommendedAdapter then draws one image cell per InstagramContent. Each ViewHolder builds its
 * nested adapter once, so rebinding only swaps the items and refreshes the nested list.
 */
package app.packages.ui2

import app.language.RennezaUtil
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.renneza.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import app.image.ImageLoader
import app.image.ImageRequestOptions

class PackageListDelegate : AbsListItemAdapterDelegate<List<InstagramContent>, Any, PackageListDelegate.PackageViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // Only the first element is checked, and an empty list is rejected before item[0] is read,
        // so that index cannot throw; a list whose later elements are of another type still
        // matches.
        return item is List<*> && item.isNotEmpty() && item[0] is InstagramContent
    }

    override fun onCreateViewHolder(parent: ViewGroup): PackageViewHolder {
        return PackageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_instagram_packages, parent, false))
    }

    override fun onBindViewHolder(item: List<InstagramContent>, viewHolder: PackageViewHolder, payloads: List<Any>) {
        viewHolder.adapter.setItems(item)
        // setItems only replaces the list reference, so a full refresh is needed for the nested
        // rows to redraw with the new items.
        viewHolder.adapter.notifyDataSetChanged()
    }

    class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val recyclerView: RecyclerView
        /**
         * Created once per holder in init and reused for every bind.
         */
        val adapter: RecommendedAdapter

        init {
            val socialHeader = itemView.findViewById<TextView>(R.id.social_header)
            // The Instagram vector is placed at the start side, so it flips to the right in
            // right-to-left layouts.
            val instagram = VectorDrawableCompat.create(socialHeader.resources, R.drawable.ic_instagram, socialHeader.context.theme)
            socialHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(instagram, null, null, null)

            socialHeader.setOnClickListener { v -> openInstagram(v) }

            recyclerView = itemView.findViewById(R.id.list_view)
            adapter = RecommendedAdapter()
            recyclerView.adapter = adapter
        }

        private fun openInstagram(v: View) {
            RennezaUtil.openUrl(v.context, "https://www.instagram.com/sampleaccount")
        }
    }

    /**
     * Holds one list of InstagramContent and renders every element with the single delegate added
     * in the constructor.
     */
    class RecommendedAdapter : ListDelegationAdapter<List<InstagramContent>> {

        constructor() {
            delegatesManager.addDelegate(
                adapterDelegate<InstagramContent, InstagramContent>(
                    R.layout.list_item_package,
                    { item, _, _ -> item is InstagramContent },
                    block = {
                        fun openProfile(v: View) {
                            // item is read when the click happens, so it gives the link of
                            // whatever content the holder is bound to at that moment.
                            RennezaUtil.openUrl(v.context, item.linkUrl)
                        }
                        val s = getString(R.string.accessibility_image_caption)

                        bind {
                            // An image is loaded only when the inflated root view is itself an
                            // ImageView; any other root gets the click and description but no
                            // image.
                            val imageView = itemView as? ImageView
                            if (imageView != null) {
                                ImageLoader.load(imageView,
                                        item.imageUrl,
                                        null, ImageRequestOptions.Default)
                            }
                            // The listener is set again on each bind because holders are recycled
                            // between items.
                            itemView.setOnClickListener { v -> openProfile(v) }
                            // Caption followed by the 1-based position in the list
                            itemView.contentDescription = "$s,${bindingAdapterPosition + 1}"
                        }
                    },
                    layoutInflater = { parent, layoutRes -> inflateView(parent, layoutRes) }
                )
            )
        }

        fun inflateView(parent: ViewGroup, layoutRes: Int): View {
            // attachToRoot is false because RecyclerView attaches the view to the parent itself.
            return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        }
    }
}
