/*
 * Shows the child form screen inside a toolbar fragment and forwards its next and back button taps
 * to an attached ChildActionListener. Taps made before a listener is set, or after it is cleared
 * with null, are dropped.
 */
package com.renneza.ui.join

import android.os.Bundle
import android.view.View
import com.renneza.R
import com.renneza.ui.ToolbarFragment

class ChildFormFragment : ToolbarFragment() {

    override val layoutRes = R.layout.fragment_join_child

    private var listener: ChildActionListener? = null

    fun setListener(listener: ChildActionListener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view with id join serves as the next button.
        view.findViewById<View>(R.id.join).setOnClickListener { onNextClicked(it) }
        view.findViewById<View>(R.id.back).setOnClickListener { onBackClicked(it) }
    }

    private fun onNextClicked(view: View) {
        listener?.onNextClicked()
    }

    private fun onBackClicked(view: View) {
        listener?.onBackClicked()
    }
}
