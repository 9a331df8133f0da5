package marketing

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.renneza.R
import androidx.fragment.app.DialogFragment
import app.language.RennezaUtil

class ForceUpdateDialog : DialogFragment() {
    companion object {
        /**
         * The flag is kept in the arguments so it survives fragment recreation.
         */
        fun newInstance(forceUpdate: Boolean) = ForceUpdateDialog().apply {
            arguments = bundleOf("forceUpdate" to forceUpdate)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.force_update_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses even when no store app could be opened; that failure is only logged.
        view.findViewById<View>(R.id.action_update).setOnClickListener {
            try {
                RennezaUtil.openPlayStore(it.context)
            } catch (e: ActivityNotFoundException) {
                Log.e("RennezaUtil", "failed redirect to market", e)
            }
            dismiss()
        }

        val skipBtn = view.findViewById<View>(R.id.action_skip)
        // With no arguments the dialog is treated as optional.
        val forceUpdate = arguments?.getBoolean("forceUpdate") ?: false

        if (forceUpdate) {
            skipBtn.visibility = View.GONE
        } else {
            skipBtn.setOnClickListener {
                dismiss()
            }
        }

        showsDialog = false
    }
}
