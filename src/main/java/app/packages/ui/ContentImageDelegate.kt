/*
 * Displays "content_image" resources as images whose row height follows the image's proportions,
 * hiding rows without an image url. Binding picks one of three paths. If width and height are
 * known, it sets the ratio before loading. If they are unknown, it takes the ratio from the
 * decoded bitmap. If the ratio is 4 or more, it loads one bitmap and splits it into top and bottom
 * halves. The holder's splitTarget lives across binds, so the two single-image paths clear it
 * first.
 */
package app.packages.ui

import app.language.RennezaUtil
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.ui.inflate
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.renneza.R
import com.renneza.rest.model.packages.ContentResources
import com.renneza.ui.widget.AspectRatioImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlin.math.roundToInt

/**
 * Subclasses may change isForViewType and onCreateViewHolder, but binding stays here, so any
 * layout they inflate needs topImage and bottomImage views.
 */
open class ContentImageDelegate(private val glide: RequestManager) : AbsListItemAdapterDelegate<ContentResources, Any, ContentImageDelegate.ContentImageViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is ContentResources && "content_image" == item.resourceType

    override fun onCreateViewHolder(parent: ViewGroup): ContentImageViewHolder {
        return ContentImageViewHolder(parent.inflate(R.layout.item_package_detail_image))
    }

    override fun onBindViewHolder(item: ContentResources, viewHolder: ContentImageViewHolder, payloads: List<Any>): Unit = with(viewHolder) {
        // When linkUrl is null, tapping does nothing.
        itemView.setOnClickListener { item.linkUrl?.let { url -> RennezaUtil.openWebView(it.context, url) } }
        val url = item.imageUrl ?: run {
            itemView.isGone = true
            return@with
        }
        // A recycled holder may have been hidden by an earlier item without a url, so visibility
        // is restored here.
        itemView.isVisible = true

        val width = item.imageWidth
        val height = item.imageHeight
        if (width != null && height != null) {
            // Ratio is height over width. For example, 400×1000 gives 2.5 and takes
            // bindKnownRatio. 300×1500 gives 5 and takes the split path, where each half gets 2.5.
            val ratio = 1f * height / width
            // Very tall images are shown split into two halves
            if (ratio < 4f) {
                bindKnownRatio(viewHolder, url, ratio)
            } else {
                bindSplitImage(viewHolder, url, ratio)
            }
        } else {
            bindLoadedRatio(viewHolder, url)
        }
    }

    private fun bindKnownRatio(holder: ContentImageViewHolder, url: String, ratio: Float): Unit = with(holder) {
        // Clearing stops a pending split load from later writing halves into these views.
        glide.clear(splitTarget)
        imageBottom.isGone = true

        imageTop.aspectRatio = ratio
        glide.load(url).diskCacheStrategy(DiskCacheStrategy.DATA).apply {
            // The width is 0 before the view's first layout, so an explicit size is only requested
            // once it is measured. For example, width 1000 with padding 20+20 and ratio 0.5 gives
            // an override of 960×480.
            imageTop.width.takeIf { it != 0 }?.let { width ->
                val w = width - imageTop.paddingLeft - imageTop.paddingRight
                override(w, (w * ratio).roundToInt())
            }
        }.into(imageTop)
    }

    private fun bindLoadedRatio(holder: ContentImageViewHolder, url: String): Unit = with(holder) {
        glide.clear(splitTarget)
        imageBottom.isGone = true

        // Ratio 1 is only a placeholder until RatioLoadListener reports the decoded bitmap's
        // ratio.
        imageTop.aspectRatio = 1f

        glide.asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).addListener(RatioLoadListener { imageTop.aspectRatio = it }).into(imageTop)
    }

    private fun bindSplitImage(holder: ContentImageViewHolder, url: String, ratio: Float): Unit = with(holder) {
        imageBottom.isVisible = true

        imageTop.aspectRatio = ratio / 2
        imageBottom.aspectRatio = ratio / 2

        glide.asBitmap().diskCacheStrategy(DiskCacheStrategy.DATA).load(url).placeholder(R.color.gray_f2).into(holder.splitTarget)
    }

    private class RatioLoadListener(private val ratioListener: (Float) -> Unit) : RequestListener<Bitmap> {

        /**
         * Returning false in both callbacks lets Glide carry on with its normal handling of the
         * target.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false

        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            ratioListener((1f * resource.height / resource.width))
            return false
        }
    }

    class ContentImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageTop: AspectRatioImageView = itemView.findViewById(R.id.topImage)
        val imageBottom: AspectRatioImageView = itemView.findViewById(R.id.bottomImage)

        val splitTarget = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    // The top half takes height/2 rows, rounded down, and the bottom half takes
                    // the rest, so a 1001-pixel bitmap splits into 500 and 501.
                    val first = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height / 2)
                    val second = Bitmap.createBitmap(resource, 0, resource.height / 2, resource.width, (resource.height - resource.height / 2))

                    imageTop.setImageBitmap(first)
                    imageBottom.setImageBitmap(second)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }

            // Glide calls this when the request is cleared, so both halves are swapped for the
            // placeholder.
            override fun onLoadCleared(placeholder: Drawable?) {
                imageTop.setImageDrawable(placeholder)
                imageBottom.setImageDrawable(placeholder)
            }
        }
    }

    companion object
}
