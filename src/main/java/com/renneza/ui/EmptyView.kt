/*
 * A vertical, horizontally centred placeholder panel with a grey background that inflates its own
 * layout holding a title, a description and a button. Texts come either from XML attributes at
 * inflation time or later from string resources through setTexts, and click listeners attach to
 * the button alone.
 */
package com.renneza.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renneza.R

class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val title: TextView
    val desc: TextView
    val button: TextView

    init {
        setBackgroundColor(Color.parseColor("#ececec"))
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = LinearLayout.VERTICAL
        // With attachToRoot set to true, the layout's children are added to this view and inflate
        // returns this view, so the lookups below search its own children.
        val root = LayoutInflater.from(context).inflate(R.layout.empty_view, this, true)
        title = root.findViewById(R.id.title)
        desc = root.findViewById(R.id.desc)
        button = root.findViewById(R.id.loadMore)
        if (attrs != null) {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
            // styleable indices: 0 = button, 1 = desc, 2 = title
            title.text = arr.getString(2)
            desc.text = arr.getString(1)
            button.text = arr.getString(0)
            arr.recycle()
        }
    }

    fun setTexts(titleId: Int, descId: Int, buttonId: Int) {
        title.setText(titleId)
        desc.setText(descId)
        button.setText(buttonId)
    }

    /**
     * Clicks elsewhere on the panel never reach the listener; only the button gets it.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        button.setOnClickListener(listener)
    }
}
