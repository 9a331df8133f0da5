/*
 * Builds URIs on a fixed site base through chained calls that each mutate and return the same
 * builder; buildUri snapshots the current state.
 */
package app.language

import android.net.Uri

class SiteUrlBuilder {
    companion object

    private val builder : Uri.Builder = Uri.parse("https://www.app.example/").buildUpon()

    fun appendParam(key: String, value: String): SiteUrlBuilder {
        builder.appendQueryParameter(key, value)
        return this
    }

    fun buildUri(): Uri = builder.build()

    fun addNoNavbar(): SiteUrlBuilder {
        builder.appendQueryParameter("no_navbar", true.toString())
        return this
    }

    /**
     * Replaces the base path rather than appending to it.
     */
    fun setPath(path: String): SiteUrlBuilder {
        builder.path(path)
        return this
    }
}
