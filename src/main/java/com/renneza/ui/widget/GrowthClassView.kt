/*
 * A card view that inflates growth_class_card_view into itself and exposes its title, category,
 * age, coin, image and badges as properties. Child views are looked up by id on first use, so the
 * properties work only once init has inflated the layout. Setting imageUrl starts an image load
 * with a left-corner transform sized from the cell padding dimension. The new and purchased flags
 * both lead to updateLabels, which shows at most one badge and prefers purchased.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renneza.R
import app.image.ImageRequestOptions
import app.image.loadImage

class GrowthClassView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : FrameLayout(context, attributes, defaultStyleAttribute) {

    private val titleViewLazy = lazy { findViewById<TextView>(R.id.title) }
    private val imageViewLazy = lazy { findViewById<ImageView>(R.id.image) }
    private val categoryViewLazy = lazy { findViewById<TextView>(R.id.category) }
    private val ageViewLazy = lazy { findViewById<TextView>(R.id.age) }
    private val coinViewLazy = lazy { findViewById<TextView>(R.id.coin) }
    private val newLabelLazy = lazy { findViewById<TextView>(R.id.new_label) }
    private val purchasedLabelLazy = lazy { findViewById<TextView>(R.id.purchased_label) }
    /**
     * The dimension is read lazily, once, on the first image load.
     */
    private val transformation = lazy {
        val size = resources.getDimensionPixelSize(R.dimen.cell_padding_start_end)
        ImageRequestOptions.CornerTransform(size, ImageRequestOptions.CornerTransform.Corner.LEFT)
    }

    private val titleView by titleViewLazy
    private val imageView by imageViewLazy
    private val categoryView by categoryViewLazy
    private val ageView by ageViewLazy
    private val coinView by coinViewLazy
    private val newLabel by newLabelLazy
    private val purchasedLabel by purchasedLabelLazy

    var imageUrl: String = ""
        set(value) {
            field = value
            // Every assignment starts a new load, even when the URL is the same as before.
            imageView.loadImage(value, transform = transformation.value)
        }

    var title: String
        get() = titleView.text.toString()
        set(value) { titleView.text = value }

    var category: String
        get() = categoryView.text.toString()
        set(value) { categoryView.text = value }

    var age: String
        get() = ageView.text.toString()
        set(value) { ageView.text = value }

    /**
     * A null value empties the text view, and the getter then reads back an empty string rather
     * than null.
     */
    var coin: String?
        get() = coinView.text.toString()
        set(value) { coinView.text = value }

    /**
     * Without this rename, the setters for this property and for new would both compile to setNew
     * and clash; isPurchased is renamed for the same reason.
     */
    @set:JvmName("setIsNew")
    private var isNew = false
        set(value) {
            field = value
            updateLabels()
        }
    var new: Boolean
        get() = isNew
        set(value) {
            isNew = value
        }

    @set:JvmName("setIsPurchased")
    private var isPurchased = false
        set(value) {
            field = value
            updateLabels()
        }
    var purchased: Boolean
        get() = isPurchased
        set(value) {
            isPurchased = value
        }

    // The purchased label takes precedence over the new label
    private fun updateLabels() {
        if (isPurchased) {
            purchasedLabel.visibility = View.VISIBLE
            newLabel.visibility = View.GONE
        } else if (isNew) {
            purchasedLabel.visibility = View.GONE
            newLabel.visibility = View.VISIBLE
        } else {
            purchasedLabel.visibility = View.GONE
            newLabel.visibility = View.GONE
        }
    }

    init {
        // The lazy lookups above find children of this inflated layout, so no property may be read
        // before this runs.
        LayoutInflater.from(context).inflate(R.layout.growth_class_card_view, this, true)
    }
}
