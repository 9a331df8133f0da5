/*
 * Builds an accessibility description by joining the given text parts.
 */
package app.ui

import android.view.View

/**
 * Creates comma separated, non-empty contentDescriptions
 */
internal fun View.setContentDescriptions(vararg contentDescriptions: String?) {
    // For example, ("Play", null, " ", "Song") becomes "Play, Song"; if every part is blank, the
    // result is an empty string.
    this.contentDescription = contentDescriptions.filterNot { it.isNullOrBlank() }.joinToString()
}
