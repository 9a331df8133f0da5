/*
 * Holds small view helpers (email validation, keyboard hiding, dp-to-pixel conversion) plus
 * top-level shortcuts that forward to ViewUtils, ErrorUtil and CrashLogger.
 */
package app.language

import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {
    /**
     * Null or empty input returns false before the pattern is tried.
     */
    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun hideKeyboard(view: View) {
        // as? yields null if the service is not an InputMethodManager, and the hide call is then
        // skipped.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus
     * 0.5 is 8.75, giving 8 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = ViewUtils.hideKeyboard(view)

fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)

/** Shows the API error of a failed call: a toast when short (or no live activity), else a dialog. */
fun Context?.handleApiError(error: Throwable, fromSubscript: Boolean = false) =
    ErrorUtil.handleApiError(this, error, fromSubscript)

fun handleApiError(context: Context?, error: Throwable) = ErrorUtil.handleApiError(context, error)

fun Throwable.logError() = CrashLogger.logException(this)
