/*
 * Builds one feed card by inflating a fixed layout into a vertical linear layout. It exposes
 * properties and setters that find child views by id on each call. Those setters show or hide the
 * header date, title, image, footer, video marker and content frame according to their values.
 * Accessibility is handled per group: the outer layout reports nothing itself, while the header
 * and body groups each report one description assembled from the current property values.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.renneza.StyleableAttrs
import com.renneza.ViewIds
import com.renneza.android.R
import app.image.ImageLoader

class FeedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * The backing field keeps the value as given, including blank strings, and the header's
     * accessibility description reads it back from there.
     */
    var date: String? = null
        set(value) {
            // A null or whitespace-only date hides the date view rather than showing empty text.
            if (value.isNullOrBlank()) findViewById<TextView>(ViewIds.feedItemHeaderDate).visibility = View.GONE
            else findViewById<TextView>(ViewIds.feedItemHeaderDate).run {
                visibility = View.VISIBLE
                text = value
            }
            field = value
        }

    var contentView: View? = null
        set(value) {
            // The frame holds at most one content child, because each assignment first clears
            // whatever was there. Assigning null just empties it.
            findViewById<FrameLayout>(ViewIds.feed_item_view_layout).apply {
                removeAllViewsInLayout()
                if (value != null) addView(value)
            }
            field = value
        }

    /**
     * Gives callers the content frame itself, whether or not a content view has been set.
     */
    val contentViewParent: FrameLayout
        get() = findViewById(ViewIds.feed_item_view_layout)

    /**
     * Unlike the date, this reads straight from and writes straight to the header TextView, so
     * nothing is cached.
     */
    var category: String?
        get() = findViewById<TextView>(ViewIds.feedItemHeaderText).text?.toString()
        set(value) {
            findViewById<TextView>(ViewIds.feedItemHeaderText).text = value
        }

    var description: String?
        get() = findViewById<TextView>(ViewIds.feedItemDescription).text?.toString()
        set(value) {
            findViewById<TextView>(ViewIds.feedItemDescription).text = value
        }

    var title: String?
        get() = findViewById<TextView>(ViewIds.feedItemTitle).text?.toString()
        set(value) {
            findViewById<TextView>(ViewIds.feedItemTitle).run {
                // Only null or empty hides the title. A whitespace-only title is still shown,
                // unlike the date's blank check.
                visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = value
            }
        }

    /**
     * Takes and returns View visibility constants such as VISIBLE or GONE, applied to the footer
     * row.
     */
    var footerVisibility: Int
        get() = findViewById<LinearLayout>(ViewIds.feed_item_footer).visibility
        set(value) {
            findViewById<LinearLayout>(ViewIds.feed_item_footer).visibility = value
        }

    /**
     * The lookup runs on first access and is then cached. It depends on the layout already having
     * been inflated in init.
     */
    private val clipButtonLazy = lazy { findViewById<ToggleButton>(ViewIds.feed_item_clip) }

    val clipButton: ToggleButton get() = clipButtonLazy.value

    init {
        orientation = VERTICAL
        // The layout must be attached here before any findViewById call in the setters or the
        // accessibility setup can succeed.
        LayoutInflater.from(context).inflate(R.layout.view_feed_item, this, true)
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

        attrs?.run {
            context.obtainStyledAttributes(this, StyleableAttrs.feedItemView).run {
                // Styled attribute index 0 is the header icon. It falls back to a transparent
                // color when the attribute is absent.
                setIcon(getResourceId(0, android.R.color.transparent))
                recycle()
            }
        }

        // The description joins the non-null values with ", ". For example, category "News" with a
        // null date gives "News".
        findViewById<LinearLayout>(ViewIds.feedItemHeader).accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info?.contentDescription = listOfNotNull(category, date).joinToString()
            }
        }
        findViewById<LinearLayout>(ViewIds.feedItemContent).accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info?.contentDescription = listOfNotNull(title, description).joinToString()
            }
        }
    }

    fun updateImage(imageUrl: String?, width: Int? = null, height: Int? = null) {
        if (width != null && height != null) {
            findViewById<AspectRatioImageView>(ViewIds.feed_item_image).run {
                isAspectRatioEnabled = true
                // The 1f factor forces float division. For example, width 400 and height 300 gives
                // 0.75, where integer division would give 0.
                aspectRatio = 1f * height / width
            }
        } else {
            findViewById<AspectRatioImageView>(ViewIds.feed_item_image).isAspectRatioEnabled = false
        }

        // The aspect-ratio settings above are applied even when the image ends up hidden.
        if (imageUrl.isNullOrEmpty()) {
            findViewById<AspectRatioImageView>(ViewIds.feed_item_image).visibility = View.GONE
        } else {
            findViewById<AspectRatioImageView>(ViewIds.feed_item_image).visibility = View.VISIBLE
            ImageLoader.load(findViewById(ViewIds.feed_item_image), imageUrl)
        }
    }

    fun setContentView(@LayoutRes layoutId: Int) {
        // Passing the frame as parent lets the root layout params resolve. Passing false returns
        // the inflated view itself, so the contentView setter adds it exactly once.
        contentView = LayoutInflater.from(context).inflate(layoutId, findViewById<FrameLayout>(ViewIds.feed_item_view_layout), false)
    }

    fun setIcon(@DrawableRes resId: Int) {
        findViewById<ImageView>(ViewIds.feedItemHeaderIcon).setImageResource(resId)
    }

    fun setOnClickShareListener(listener: () -> Unit) {
        // Each call replaces the share button's previous listener.
        findViewById<Button>(ViewIds.feed_item_share).setOnClickListener(FeedItemClickListener(listener))
    }

    fun setVideo(playable: Boolean) {
        findViewById<FrameLayout>(ViewIds.feed_item_video_icon).run {
            // This toggles only the play-icon overlay and does not touch the image.
            visibility = if (playable) View.VISIBLE else View.GONE
        }
    }
}
