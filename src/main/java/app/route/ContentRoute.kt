package app.route

import android.net.Uri
import app.language.SiteUrlBuilder

/**
 * A piece of app content named by a site URL or a deep link, e.g. https://www.app.example/packages/12
 * or <scheme>://packages/12. The first path part names the type, the second the id; a URL that
 * names no known type is Unknown.
 */
class ContentRoute(var type: ContentType = ContentType.Unknown, var id: Int = 0) {

    enum class ContentType(val path: String?) {
        Package("packages"),
        PackagePlayBox("package_play_boxes"),
        GrowthClass("growth_subclasses"),
        PlayBox("play_boxes"),
        Cart("cart"),
        Story("stories"),
        Play("plays"),
        Unknown(null),
    }

    // Type and Tab are the names some screens use for the same content types.
    object Type {
        val Package = ContentType.Package
        val PackagePlayBox = ContentType.PackagePlayBox
        val GrowthClass = ContentType.GrowthClass
        val PlayBox = ContentType.PlayBox
        val Story = ContentType.Story
        val Play = ContentType.Play
    }

    object Tab {
        val Package = ContentType.Package
        val Story = ContentType.Story
        val GrowthClass = ContentType.GrowthClass
    }

    val contentType: ContentType get() = type
    val contentId: Int get() = id

    /** A route with an id opens that item; without one it opens the list. */
    val isDetail: Boolean get() = id > 0

    fun isValid(): Boolean = type != ContentType.Unknown && id > 0

    /**
     * The site URL of this content; noNavbar asks the page to leave out its own navigation bar.
     */
    fun toUrl(noNavbar: Boolean): String {
        val path = if (isDetail) "${type.path}/$id" else type.path ?: ""
        val builder = SiteUrlBuilder().setPath(path)
        if (noNavbar) builder.addNoNavbar()
        return builder.buildUri().toString()
    }

    override fun toString(): String = "ContentRoute(type=$type, id=$id)"

    companion object {
        @JvmStatic
        fun fromUrl(url: String?): ContentRoute = fromUri(url?.let { Uri.parse(it) })

        @JvmStatic
        fun parse(url: String?): ContentRoute = fromUrl(url)

        @JvmStatic
        fun from(uri: Uri?): ContentRoute = fromUri(uri)

        @JvmStatic
        fun fromUri(uri: Uri?): ContentRoute {
            uri ?: return ContentRoute()
            val segments = uri.pathSegments.toMutableList()
            // In a deep link such as <scheme>://packages/12 the host is the first part.
            val scheme = uri.scheme?.lowercase()
            if (scheme != "http" && scheme != "https" && !uri.host.isNullOrEmpty()) {
                segments.add(0, uri.host!!)
            }
            val type = ContentType.values().firstOrNull { it.path != null && it.path == segments.getOrNull(0) }
                ?: return ContentRoute()
            val id = segments.getOrNull(1)?.toIntOrNull() ?: 0
            // Plays, stories and growth classes are only recognised with an id.
            if (id <= 0 && (type == ContentType.Play || type == ContentType.Story || type == ContentType.GrowthClass)) {
                return ContentRoute()
            }
            return ContentRoute(type, id)
        }
    }
}
