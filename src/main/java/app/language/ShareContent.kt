package app.language

import app.route.ContentRoute
import java.util.Locale

data class ShareContent(
    val type: String,
    val id: Int?,
    val title: String?,
    val text: String?,
    val url: String
) {
    /**
     * Type is the route's enum name, lower-cased with the root locale.
     */
    constructor(content: ContentRoute, title: String?, text: String?, url: String) :
            this(content.type.name.lowercase(Locale.ROOT), content.id, title, text, url)
}
