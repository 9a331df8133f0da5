package app.marketing

import android.content.Context

/**
 * The app's one progress dialog (also imported as LoadingDialog): a spinner with an optional title
 * and message, not cancelable while the work runs.
 */
@Suppress("DEPRECATION")
class ProgressDialog(context: Context) : android.app.ProgressDialog(context) {
    companion object {
        @JvmStatic
        fun create(context: Context, title: CharSequence?, message: CharSequence?): ProgressDialog {
            return ProgressDialog(context).apply {
                setTitle(title)
                setMessage(message)
                isIndeterminate = true
                setCancelable(false)
            }
        }
    }
}
