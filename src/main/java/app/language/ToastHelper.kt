/*
 * Shows toasts with a custom TextView layout, posting each toast to the main looper so it can be
 * called from any thread. Every public method ends in showToast. Resource variants resolve their
 * string first, and gravity is centred except in the For variants.
 */
package app.language

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.renneza.R

class ToastHelper(private val context: Context) {
    companion object {
        /**
         * One main-looper handler is shared by all instances and is created on first use.
         */
        private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * The static form: long picks the duration, a null gravity centres the toast.
         */
        @JvmStatic
        fun show(context: Context, message: String?, long: Boolean, gravity: Int?) {
            // A null message shows an empty toast rather than failing.
            ToastHelper(context).showToast(
                message ?: "",
                if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT,
                gravity ?: Gravity.CENTER
            )
        }
    }

    fun show(message: String?) {
        showShort(message ?: "")
    }

    fun showInfo(resource: Int) {
        showResourceShort(resource)
    }

    fun showWarning(resource: Int) {
        // Warnings use the long duration and info the short one.
        showResourceLong(resource)
    }

    @SuppressLint("InflateParams")
    private fun showToast(
        message: String,
        duration: Int,
        gravity: Int,
    ) {
        // Toast are bound to the UI thread
        mainHandler.post {
            val toast = Toast(context)
            val inflater = LayoutInflater.from(context)
            // Inflated with no parent because the toast owns the view; the layout root must be a
            // TextView, or the cast throws.
            val view = inflater.inflate(R.layout.toast_view, null) as TextView
            view.text = message

            toast.view = view
            toast.setGravity(gravity, 0, 0)
            toast.duration = duration
            toast.show()

        }
    }

    fun showResourceShort(resource: Int) {
        // The string is resolved on the calling thread; only the display is deferred to the main
        // thread.
        showShort(context.getString(resource))
    }

    fun showResourceFor(resource: Int, gravity: Int) {
        showFor(context.getString(resource), gravity)
    }

    fun showShort(message: String) {
        showToast(message, Toast.LENGTH_SHORT, Gravity.CENTER)
    }

    fun showFor(message: String, gravity: Int) {
        showToast(message, Toast.LENGTH_SHORT, gravity)
    }

    fun showResourceLong(resource: Int) {
        showLong(context.getString(resource))
    }

    fun showLong(message: String) {
        showToast(message, Toast.LENGTH_LONG, Gravity.CENTER)
    }
}
