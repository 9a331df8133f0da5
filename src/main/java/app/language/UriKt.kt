/*
 * Parses the string as a Uri; parse failures become null.
 */
package app.language

import android.net.Uri

fun String.lastPathSegmentOf(): String? {
    return try {
        Uri.parse(this).lastPathSegment
    } catch (e: Exception) {
        null
    }
}
