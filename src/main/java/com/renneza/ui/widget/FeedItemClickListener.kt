/*
 * Forwards any click to a no-argument Kotlin callback, ignoring the clicked view.
 */
package com.renneza.ui.widget

import android.view.View

internal class FeedItemClickListener(private val listener: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener()
    }
}
