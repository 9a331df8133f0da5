/*
 * An AppCompat toolbar that routes setTitle to a title_text child when one is found after
 * inflation, and otherwise falls back to the standard title. It also has helpers that set a back
 * or close navigation icon with its content description and click listener, or clear the icon when
 * given null.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.renneza.R

class Toolbar @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : androidx.appcompat.widget.Toolbar(context, attributes, defaultStyleAttribute) {

    private var titleView: TextView? = null

    fun showBackButton() {
        setNavigationIcon(R.drawable.ic_ico_navi_prev_white_personal)
        setNavigationContentDescription(R.string.actionSheet_close)
    }

    fun showCloseButton() {
        setNavigationIcon(R.drawable.ic_ico_navi_close_white_personal)
        setNavigationContentDescription(R.string.top_close)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        titleView = findViewById(R.id.title_text)
    }

    /**
     * Before onFinishInflate, or when there is no title_text child, titleView is null and the
     * superclass shows the title.
     */
    override fun setTitle(title: CharSequence) {
        val titleView = titleView
        when {
            titleView != null -> {
                titleView.text = title
            }

            else -> {
                super.setTitle(title)
            }
        }
    }

    fun setBackButton(listener: View.OnClickListener?) {
        listener?.let {
            showBackButton()
            setNavigationOnClickListener(it)
        } ?: run {
            navigationIcon = null
        }
    }

    fun setCloseButton(listener: View.OnClickListener?) {
        listener?.let {
            showCloseButton()
            setNavigationOnClickListener(it)
        } ?: run {
            navigationIcon = null
        }
    }
}
