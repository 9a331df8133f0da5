package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renneza.R

/**
 * The notice of the permissions the app uses, shown once on the intro screen. Accepting calls the
 * accept listener; cancelling calls the dialog listener's cancel().
 */
class PermissionDialog : DialogFragment() {
    private var dialogListener: DialogInterface? = null
    private var acceptListener: View.OnClickListener? = null

    fun setDialogListener(listener: DialogInterface) {
        dialogListener = listener
    }

    fun setAcceptListener(listener: View.OnClickListener) {
        acceptListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.permission_notice_title)
            .setMessage(R.string.permission_notice_message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                acceptListener?.onClick(null)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                dialogListener?.cancel()
            }
            .create()
    }
}
