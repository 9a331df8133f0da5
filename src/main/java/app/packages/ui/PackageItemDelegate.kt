/*
 * Binds PackageItem rows to a product card with an image, title, ages, labels and either prices or
 * an out-of-stock notice, and opens the detail screen on tap. Each bind builds a fresh list of
 * image options, adding an overlay only for out-of-stock items. It also sets the visibility of
 * each optional view, so a recycled holder keeps nothing from its last item. The nested decoration
 * spaces these cards in a grid and finds each card's column from its rank among the PackageItem
 * entries that itemsProvider returns.
 */
package app.packages.ui

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.PackageStatus
import app.image.ImageRequestOptions
import app.image.ImageRequestOptions.CenterCrop
import app.image.ImageRequestOptions.CornerTransform
import app.image.ImageRequestOptions.Overlay
import app.image.loadImage
import app.packagedetail.PackageDetailFragment
import app.ui.inflateView
import app.ui.toPixels

class PackageItemDelegate :
    AbsListItemAdapterDelegate<PackageItem, Any, PackageItemDelegate.PackageItemViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PackageItem
    }

    override fun onBindViewHolder(
        item: PackageItem,
        viewHolder: PackageItemViewHolder,
        payloads: List<Any>
    ) {
        val context = viewHolder.itemView.context
        // Built per bind and mutable because the out-of-stock branch appends an Overlay; the
        // corner radius comes from the text_size_small dimension and rounds the top corners only.
        val options = mutableListOf<ImageRequestOptions>().apply {
            add(CenterCrop)
            add(CornerTransform(
                radius = context.resources.getDimensionPixelSize(R.dimen.text_size_small),
                corner = CornerTransform.Corner.TOP,
            ))
        }

        viewHolder.titleView.text = item.title
        viewHolder.agesView.text = item.ages
        viewHolder.badgeLabel.isGone = true
        viewHolder.bestLabel.isVisible = item.show_best_label
        viewHolder.onSaleLabel.isVisible = item.show_on_sale_label

        // Each branch sets all three of the out-of-stock and price views, so switching stock state
        // on a reused holder leaves no stale view showing.
        if (PackageStatus.OUT_OF_STOCK == item.status) {
            viewHolder.outOfStockView.isVisible = true
            viewHolder.outOfStockView.text = viewHolder
                .outOfStockView.context
                .getString(R.string.product_out_of_stock_expected,
                           item.display_expected_arrival_date)
            viewHolder.salesPriceView.isGone = true
            viewHolder.originalPriceView.isGone = true
            options.add(Overlay(
                color = context.resources.getColor(R.color.overlay)
            ))
        } else {
            viewHolder.outOfStockView.isGone = true
            viewHolder.salesPriceView.isVisible = true
            viewHolder.originalPriceView.isVisible = true
            viewHolder.salesPriceView.text = item.sales_price
            viewHolder.originalPriceView.text = item.original_price
        }

        viewHolder.imageView.loadImage(item.square_image_url, options = options)
        // Replaced per bind so a tap passes the id of the item shown now.
        viewHolder.itemView.setOnClickListener { view -> onItemClick(item, view) }
    }

    private fun onItemClick(item: PackageItem, view: View) {
        PackageDetailFragment.open(view.context, item.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PackageItemViewHolder {
        val itemView = parent.inflateView(R.layout.list_item_package)
        return PackageItemViewHolder(itemView)
    }

    class PackageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val badgeLabel: TextView = itemView.findViewById(R.id.badge_label)
        val bestLabel: TextView = itemView.findViewById(R.id.best_label)
        val onSaleLabel: TextView = itemView.findViewById(R.id.on_sale_label)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val agesView: TextView = itemView.findViewById(R.id.ages)
        val salesPriceView: TextView = itemView.findViewById(R.id.sales_price)
        /**
         * The strike-through flag is ORed into the existing paint flags once, when the holder is
         * created, and stays for every later bind.
         */
        val originalPriceView: TextView = itemView.findViewById<TextView>(R.id.original_price)
            .apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        val outOfStockView: TextView = itemView.findViewById(R.id.out_of_stock)
    }

    // Outer columns get double spacing on their outer edge
    class PackageItemSpacingDecoration(
        context: Context,
        private val columnCount: Int,
        private val itemsProvider: () -> List<Any>,
    ) : RecyclerView.ItemDecoration() {
        private val spacing = context.toPixels(dp = 4)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val items = itemsProvider()
            val position = parent.getChildAdapterPosition(view)
            // Counted among PackageItem entries only, so rows of other types before the grid don't
            // shift columns. A non-card row, or NO_POSITION (-1) from getChildAdapterPosition,
            // yields null or a non-card and so index -1.
            val index = items.filterIsInstance<PackageItem>().indexOf(items.getOrNull(position))
            // For index -1 this decoration leaves outRect unchanged.
            if (index >= 0) {
                // With columnCount 3, index 4 gives column 1, a middle column, with one unit on
                // each side, and index 5 gives column 2, the last, with two units on the right.
                // With columnCount 1 every card is column 0: two units left, one right.
                val column = index % columnCount
                if (column == 0)  {
                    outRect.left = spacing * 2
                    outRect.right = spacing
                } else if (column == columnCount - 1) {
                    outRect.left = spacing
                    outRect.right = spacing * 2
                } else {
                    outRect.right = spacing
                    outRect.left = outRect.right
                }
            }
        }
    }
}
