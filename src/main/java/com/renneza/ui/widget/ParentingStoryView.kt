/*
 * Inflates a fixed story layout and exposes its image and text children for callers to fill.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.renneza.ViewIds
import com.renneza.android.R

class ParentingStoryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Each lookup runs once, on first access after init has inflated the layout, and is cached
     * from then on.
     */
    private val imageViewLazy = lazy { findViewById<ImageView>(ViewIds.image) }
    /**
     * The child is found under the platform text1 id. It is looked up as AppCompatTextView but
     * exposed only as a TextView.
     */
    private val textViewLazy = lazy { findViewById<AppCompatTextView>(android.R.id.text1) }

    val imageView: ImageView by imageViewLazy
    val textView: TextView by textViewLazy

    init {
        LayoutInflater.from(context).inflate(R.layout.view_parenting_story, this, true)
    }
}
