/*
 * Shows a recommendation dialog with a fixed remote image and two text actions, and reports
 * acceptance through an optional listener. setListener has to be called before a tap for the tap
 * to be heard. A subtitle tap dismisses and then calls onConfirm, while a title tap only
 * dismisses.
 */
package app.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.image.ImageRequestOptions
import app.image.load
import app.ui.ViewBindingProperty2
import com.renneza.R
import com.renneza.databinding.DialogGrowthClassRecommendBinding

class GrowthClassDialog : DialogFragment() {

    interface GrowthClassListener {
        fun onConfirm()
    }

    private val binding by ViewBindingProperty2(this) {
        DialogGrowthClassRecommendBinding.bind(it)
    }

    /**
     * Not kept in arguments or saved state, so a recreated instance starts with null and onConfirm
     * is not called.
     */
    private var listener: GrowthClassListener? = null

    fun setListener(listener: GrowthClassListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_growth_class_recommend, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            subtitleText.setOnClickListener(::onCloseClick)
            titleText.setOnClickListener(::onLaterClick)
            image.load(
                "https://images.example/growth_class_recommend.jpg",
                options = ImageRequestOptions.Basic
            )
        }
    }

    private fun onCloseClick(v: View) {
        // dismiss runs before the callback, so the listener is told while the dialog is already
        // leaving.
        dismiss()
        listener?.onConfirm()
    }

    private fun onLaterClick(v: View) {
        dismiss()
    }
}
