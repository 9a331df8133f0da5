/*
 * Shows a RollingImageItem as a swipeable ViewPager of images with a circle page indicator, using
 * the layout passed to the delegate. Each holder makes one RollingPagerAdapter and keeps it.
 * Binding hands the item's image list to that adapter and notifies it. Pages are ImageViews
 * created per position and loaded through ImageLoader. A page opens the package detail screen when
 * its image has a positive package id.
 */
package app.packages.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.image.ImageLoader
import app.packagedetail.PackageDetailFragment
import com.renneza.R
import com.renneza.rest.model.packages.RollingImage
import com.viewpagerindicator.CirclePageIndicator

class RollingImageDelegate(@LayoutRes private val layoutRes: Int) : AbsListItemAdapterDelegate<RollingImageItem, Any, RollingImageDelegate.RollingViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is RollingImageItem

    override fun onCreateViewHolder(parent: ViewGroup): RollingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return RollingViewHolder(view)
    }

    override fun onBindViewHolder(item: RollingImageItem, viewHolder: RollingViewHolder, payloads: List<Any>) {
        // If the pager's adapter is not a RollingPagerAdapter, binding does nothing.
        val adapter = viewHolder.pager.adapter as? RollingPagerAdapter ?: return
        adapter.setImages(item.images)
        // Notifying is needed so the ViewPager reads getCount again after the list is replaced.
        adapter.notifyDataSetChanged()
    }

    class RollingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pager: ViewPager

        init {
            // RecyclerView will not put this holder in its recycled pool, so its pager and
            // indicator are never handed to another item.
            setIsRecyclable(false)
            pager = itemView.findViewById(R.id.rolling_pager)
            pager.adapter = RollingPagerAdapter()
            itemView.findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(pager)
        }
    }

    class RollingPagerAdapter : PagerAdapter() {
        private var images: List<RollingImage> = emptyList()

        /**
         * A page is identified by the view itself, since instantiateItem returns the ImageView it
         * adds and destroyItem removes that same view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun getCount(): Int = images.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ImageView(container.context)
            val image = images[position]

            view.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.load(view, image.image_url)
            // An id of 0 or below leaves the page with no click listener.
            if (image.package_id > 0) {
                view.setOnClickListener { v ->
                    PackageDetailFragment.open(v.context, image.package_id)
                }
            }

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) = container.removeView(view as View)

        fun setImages(images: List<RollingImage>) {
            this.images = images
        }
    }
}
