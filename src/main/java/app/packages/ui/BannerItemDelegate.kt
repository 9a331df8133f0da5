/*
 * Renders each Banners.Item as an image sized to the item's ratio and loaded through ImageLoader;
 * tapping it opens the item's url in a web view.
 */
package app.packages.ui

import app.language.RennezaUtil
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.image.ImageLoader
import app.ui.inflate
import com.renneza.R
import com.renneza.rest.model.packages.Banners
import com.renneza.ui.widget.AspectRatioImageView

class BannerItemDelegate : AbsListItemAdapterDelegate<Banners.Item, Any, BannerItemDelegate.BannerViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is Banners.Item

    override fun onCreateViewHolder(parent: ViewGroup): BannerViewHolder {
        return BannerViewHolder(parent.inflate(R.layout.item_package_detail_banner))
    }

    /**
     * Ratio, listener and image are all reset on each bind, so a recycled holder carries nothing
     * over from an earlier banner.
     */
    override fun onBindViewHolder(item: Banners.Item, holder: BannerViewHolder, payloads: List<Any>): Unit = with(holder) {
        image.aspectRatio = item.ratio
        image.setOnClickListener { RennezaUtil.openWebView(it.context, item.url) }
        ImageLoader.load(image, item.imageUrl)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast requires the inflated layout's root to be an AspectRatioImageView; any other
         * root throws ClassCastException when the holder is created.
         */
        val image: AspectRatioImageView = itemView as AspectRatioImageView
    }
}
