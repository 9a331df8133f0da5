/*
 * Context helpers that check whether an Activity is still usable and convert dimension values to
 * whole pixels.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.annotation.Px

/**
 * Returns false for any context that is not an Activity, such as an application context.
 */
internal fun Context.isActivityAlive(): Boolean {
    if (this is Activity) {
        return !isDestroyed && !isFinishing
    }
    return false
}

/**
 * The float result is truncated by `toInt`; for example, 10.3dp at density 1.5 gives 15.45, which
 * becomes 15 pixels.
 */
@Px
internal fun Context.toPixels(unit: Int = TypedValue.COMPLEX_UNIT_DIP, value: Number): Int {
    return TypedValue.applyDimension(unit, value.toFloat(), resources.displayMetrics).toInt()
}

/**
 * A distinct JVM name keeps this wrapper from clashing with the extension, which compiles to the
 * same static signature.
 */
@JvmName("isActivityAliveOf")
internal fun isActivityAlive(context: Context): Boolean = context.isActivityAlive()

@Px
internal fun Context.toPixels(dp: Number): Int = toPixels(value = dp)
