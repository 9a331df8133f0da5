package app.ui

import android.net.Uri
import android.text.Spannable
import android.text.style.URLSpan

private const val UrlSpanScheme = "renneza_http"

/**
 * Replaces each url span with one whose url is an app-specific "url" link carrying the original url
 * in its fragment.
 */
internal fun Spannable.replaceUrlSpans() {
    getSpans(0, length, URLSpan::class.java).forEach { urlSpan ->
        val start = getSpanStart(urlSpan)
        val end = getSpanEnd(urlSpan)
        val flags = getSpanFlags(urlSpan)

        // Removed first so each range ends up with exactly one URLSpan.
        removeSpan(urlSpan)

        // The original url is carried in the fragment, which Uri.Builder encodes.
        val scheme = Uri.Builder()
            .scheme(UrlSpanScheme)
            .path("url")
            .fragment(urlSpan.url)
            .build()
            .toString()

        // Reusing start, end and flags keeps the new span over the same text.
        setSpan(URLSpan(scheme), start, end, flags)
    }
}
