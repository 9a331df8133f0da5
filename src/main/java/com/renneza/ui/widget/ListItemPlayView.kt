/*
 * A frame layout that inflates list_item_play_view into itself and exposes its image, title and
 * text children as public views. Each is looked up by id on first access, after init has inflated
 * them, and callers fill them in directly.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.renneza.R

class ListItemPlayView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : FrameLayout(context, attributes, defaultStyleAttribute) {
    val imageView by lazy {
        findViewById<AspectRatioImageView>(R.id.image)
    }
    val titleView by lazy {
        findViewById<TextView>(R.id.title)
    }
    val textView by lazy {
        findViewById<TextView>(R.id.text)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.list_item_play_view, this, true)
    }
}
