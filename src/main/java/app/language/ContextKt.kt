/*
 * Resolves the language for any Context by delegating to LanguageManager.
 */
package app.language

import android.content.Context

fun Context.getLanguage(): Language? {
    return LanguageManager.getLanguage(this)
}
