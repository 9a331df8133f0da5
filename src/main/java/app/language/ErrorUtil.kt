/*
 * Turns failed network calls into a message for the user, shown as a dialog on a live Activity or
 * as a long toast otherwise. handleError reads the message from an HTTP error body that
 * parseErrorBody maps into the caller's error class. It falls back to the network_error string
 * when the error is not an HttpException or the body yields no object.
 */
package app.language

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.renneza.R
import com.renneza.rest.model.ApiError
import dialog.MessageDialog
import retrofit2.HttpException
import retrofit2.Response

object ErrorUtil {

    @JvmStatic
    fun handleApiError(context: Context?, error: Throwable, useShortHandle: Boolean = false) {
        handleError(ApiError::class.java, context, error, useShortHandle) {
            it.errorMessage
        }
    }

    @JvmStatic
    fun showErrorMessage(activity: Activity?, message: String) {
        when (activity) {
            null -> CrashLogger.logDebug("ErrorUtil", "showMessageDialogOrToast - activity is null, error message: $message")
            else -> when {
                // A finishing activity can no longer host a dialog, so the toast uses the
                // application context.
                activity.isFinishing -> ToastHelper(activity.applicationContext).showLong(message)
                else -> MessageDialog.show(activity, message, true, null)
            }
        }
    }

    fun <T> handleError(
        errorClass: Class<T>, context: Context?, error: Throwable, useShortHandle: Boolean = false, getMessage: (T) -> String
    ) {
        // With no context nothing can be shown, so the error is only logged.
        context ?: return CrashLogger.logDebug("ErrorUtil", "handleNetworkError - context is null, error message: $error")
        val msg = if (error is HttpException) {
            try {
                parseErrorBody(error.response(), errorClass)?.let {
                    getMessage(it)
                }
            } catch (e: Exception) {
                CrashLogger.logException(e)
                null
            }
        } else {
            // Non-HTTP failures are logged with their trace and get the generic message.
            CrashLogger.logException(error)
            null
        }
                ?: context.getString(R.string.network_error)
        try {
            if (useShortHandle || context !is Activity || context.isFinishing) {
                ToastHelper(context!!).showLong(msg)
            } else {
                // Posting to the UI thread lets callers on background threads show the dialog.
                context.runOnUiThread {
                    MessageDialog.show(context, msg, true, null)
                }
            }
        } catch (e: Exception) {
            CrashLogger.logException(e)
        }
    }

    fun <S> parseErrorBody(resp: Response<*>?, errorClass: Class<S>): S? {
        var errorBody: S? = null
        val body = resp?.errorBody()
        var string: String? = null
        return try {
            // An absent or empty body yields a fresh instance from the no-arg constructor, so the
            // caller gets default fields instead of null.
            if (body == null || body.contentLength() == 0L) {
                errorBody = errorClass.newInstance()
                errorBody
            } else {
                string = body.string()
                errorBody = Gson().fromJson(string, errorClass)
                errorBody
            }
        } catch (e: Throwable) {
            // On any parse failure the raw body text, if it was read, is logged and a fresh
            // instance is returned; null comes back only when that constructor also fails.
            CrashLogger.logError("ErrorUtil", "failed to parse error - errorCls: $errorClass, resp: $string", e)
            try {
                errorBody = errorClass.newInstance()
            } catch (e: Exception) {
                CrashLogger.logError("ErrorUtil", "errorClass.newInstance error - class:$errorClass", e)
            }
            errorBody
        }
    }
}
