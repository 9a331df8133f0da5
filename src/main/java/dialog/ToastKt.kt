/*
 * A Context extension that passes its arguments on to ToastHelper.show unchanged.
 */
package dialog

import android.content.Context
import app.language.ToastHelper

fun Context.showToast(message: String?, long: Boolean, gravity: Int?) = ToastHelper.show(this, message, long, gravity)
