/*
 * Shows one summary tile with an optional image, label, count and unit. Its initial content comes
 * from styled attributes read once at construction. Afterwards only the count changes, through
 * setCountText. For accessibility, the tile reports a single description built from the label and
 * from the count joined with the unit.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renneza.StyleableAttrs
import com.renneza.ViewIds
import com.renneza.android.R
import app.ui.inflateView
import com.renneza.j.AccessibilityHelper

class MyPageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * This is re-read from the TextView on every access, so it always matches the last
     * setCountText call.
     */
    val countText: String get() = findViewById<TextView>(ViewIds.count).text.toString()

    init {
        inflateView(R.layout.view_my_page_item, true)
        context.obtainStyledAttributes(attrs, StyleableAttrs.myPageItemView).run {
            // Styled attribute index 1 is the image background resource. Without it, the image
            // view is hidden.
            if (hasValue(1)) getResourceId(1, -1).let {
                findViewById<ImageView>(ViewIds.image).setBackgroundResource(it)
            } else findViewById<ImageView>(ViewIds.image).visibility = View.GONE

            // Index 0 is the label text. A missing attribute hides the label.
            if (hasValue(0)) findViewById<TextView>(ViewIds.text).text = getString(0)
            else findViewById<TextView>(ViewIds.text).visibility = View.GONE

            // Index 2 is the unit text. When it is present the unit view is made visible, and
            // otherwise its visibility is left unchanged.
            if (hasValue(2)) {
                val unitText = getString(2)
                findViewById<TextView>(ViewIds.unit).run {
                    text = unitText
                    visibility = View.VISIBLE
                }
            }
            // Recycling must come after every read above, since the TypedArray cannot be used
            // afterwards.
            recycle()
        }

        accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (info != null) {
                    // The count and unit are concatenated without a separator. For example, count
                    // "3" and unit "pt" produce "3pt".
                    AccessibilityHelper.setContentDescription(
                        info,
                        arrayOf(
                            findViewById<TextView>(ViewIds.text).text.toString(),
                            countText + findViewById<TextView>(ViewIds.unit).text.toString()
                        )
                    )
                }
            }
        }
    }

    fun setCountText(text: String?) {
        findViewById<TextView>(ViewIds.count).run {
            if (text == null) {
                visibility = View.GONE
                // Clearing the text makes countText return "", so the accessibility description
                // drops a hidden count instead of repeating a stale one.
                this.text = ""
            } else {
                visibility = View.VISIBLE
                this.text = text
            }
        }
    }
}
