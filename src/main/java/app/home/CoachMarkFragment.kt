/*
 * Shows a full-screen dialog with the coach mark theme and layout, and any tap on its root view
 * dismisses it.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.renneza.R

class CoachMarkFragment : DialogFragment(R.layout.fragment_coach_mark) {
    override fun getTheme(): Int {
        return R.style.CoachMarkTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener(this::dismissOnClick)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }
}
