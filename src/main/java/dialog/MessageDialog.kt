/*
 * Builds and shows an alert with a message and a single OK button.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A message with an OK button (also imported as EventDialogFragment).
 */
object MessageDialog {
    /**
     * JvmStatic lets Java call MessageDialog.show directly.
     */
    @JvmStatic
    fun show(context: Context, message: String, cancelable: Boolean, onOk: DialogInterface.OnClickListener?): AlertDialog {
        // show() displays the dialog right away; with a null onOk, pressing OK still dismisses it.
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, onOk)
            .show()
    }
}
