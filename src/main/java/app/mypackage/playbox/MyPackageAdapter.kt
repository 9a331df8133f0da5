/*
 * Shows a mixed list where each MyPackage becomes a card with thumbnail, title and favorite check,
 * and each String becomes a plain title row. The diff callback matches packages by id and strings
 * by value. When only a package's favorite flag differs, it emits the "favorite" payload, so the
 * payload bind refreshes just the check instead of reloading the card. Favorite taps go to
 * clickFavorite, title taps to onItemClick, and card taps open the package's play boxes.
 */
package app.mypackage.playbox

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.image.ImageRequestOptions
import app.playbox.PackagePlayBoxesFragment
import app.ui.inflateView
import app.ui.toPixels
import com.renneza.R
import com.renneza.rest.model.playbox.MyPackage

/**
 * My package play box adapter.
 */
class MyPackageAdapter(
    private val clickFavorite: (Int, Boolean) -> Unit,
    private val onItemClick: ((String) -> Unit)? = null,
) : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Items of different kinds never match, so swapping a String for a MyPackage at one position
     * counts as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is MyPackage && newItem is MyPackage) {
            return oldItem.id == newItem.id
        }

        return if (oldItem is String && newItem is String) {
            oldItem == newItem
        } else {
            false
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * Example: old id 7 favorite false and new id 7 favorite true give "favorite"; any other
     * change gives null and so a full bind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem is MyPackage && newItem is MyPackage) {
            if (oldItem.id == newItem.id && oldItem.favorite != newItem.favorite) {
                return "favorite"
            }
        }

        return null
    }
}) {

    /**
     * View holder for a package item.
     */
    class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * ImageView for package item thumbnail.
         */
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail_image)

        /**
         * TextView for package title.
         */
        val titleText: TextView = itemView.findViewById(R.id.title_text)

        /**
         * CheckedTextView for package favorite status.
         */
        val favoriteCheck: CheckedTextView = itemView.findViewById(R.id.favorite_check)
    }

    /**
     * View holder for a text entry.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)

        val titleView: TextView
            get() = title
    }

    // Any item that is neither a String nor a MyPackage yields 0, which onCreateViewHolder rejects
    // with IllegalStateException.
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is String -> VIEW_TYPE_ITEM
            is MyPackage -> VIEW_TYPE_PACKAGE
            else -> {
                0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = parent.inflateView(R.layout.grid_item_title)
                return TitleViewHolder(view)
            }

            VIEW_TYPE_PACKAGE -> {
                val view = parent.inflateView(R.layout.grid_item_mypackage)
                return PackageViewHolder(view)
            }

            else -> throw IllegalStateException("Invalid viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is PackageViewHolder && item is MyPackage) {
            val imageUrl = item.squareImageUrl

            // A null or blank URL shows the bundled placeholder without starting a load; otherwise
            // the image gets a 3 dp radius on its left corners only.
            if (imageUrl.isNullOrBlank()) {
                holder.thumbnail.setImageResource(R.drawable.placeholder_greetings_header_small)
            } else {
                val context = holder.itemView.context
                val cornerRadius = context.toPixels(dp = 3)
                ImageLoader.load(
                    holder.thumbnail,
                    item.squareImageUrl,
                    transform = ImageRequestOptions.CornerTransform(cornerRadius, ImageRequestOptions.CornerTransform.Corner.LEFT)
                )
            }

            holder.titleText.text = item.title
            holder.favoriteCheck.isChecked = item.favorite
            // The tap toggles the check at once and reports the opposite of the bound value. It
            // then removes its own listener, so further taps do nothing until this row is bound
            // again, as happens when a resubmitted list changes its favorite flag.
            holder.favoriteCheck.setOnClickListener { view ->
                holder.favoriteCheck.toggle()
                clickFavorite(item.id, !item.favorite)
                view.setOnClickListener(null)
            }

            holder.itemView.setOnClickListener { view ->
                PackagePlayBoxesFragment.launch(view.context, item.id)
            }

        } else if (holder is TitleViewHolder && item is String) {
            holder.titleView.text = item
            // A title row with no onItemClick ignores taps.
            holder.titleView.setOnClickListener { onItemClick?.invoke(item) }
        }
    }

    // Only the last payload is checked; anything other than a package row whose batch ends in
    // "favorite" falls to the superclass, which runs the full bind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is PackageViewHolder && payloads.isNotEmpty() && payloads.last() == "favorite") {
            val item = getItem(position)

            if (item is MyPackage) {
                holder.favoriteCheck.isChecked = item.favorite
                // The one-shot listener is rebuilt around the new item, so the next tap sends the
                // new opposite value.
                holder.favoriteCheck.setOnClickListener { view ->
                    holder.favoriteCheck.toggle()
                    clickFavorite(item.id, !item.favorite)
                    view.setOnClickListener(null)
                }
                return
            }
        }

        super.onBindViewHolder(holder, position, payloads)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_PACKAGE = 2
    }
}
