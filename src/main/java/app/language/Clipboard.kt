/*
 * Copies text to the system clipboard as a plain-text clip labelled text, which replaces whatever
 * clip was held before.
 */
package app.language

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Small wrapper for copying text to the system clipboard.
 */
object Clipboard {

    private fun getClipboardManager(context: Context): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyText(context: Context, text: CharSequence) {
        val manager = getClipboardManager(context)
        val clip = ClipData.newPlainText("text", text)
        manager.setPrimaryClip(clip)
    }
}
