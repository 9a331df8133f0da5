/*
 * Pins how ContentRoute turns site URLs, app-scheme deep links and null into a content type and
 * id, and how a route builds its URL back. It runs under Robolectric because android.net.Uri needs
 * the framework.
 */
package app.route

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which URL gives which route (web links, deep links, push targets). */
@RunWith(RobolectricTestRunner::class)
class ContentRouteTest {
    @Test
    fun siteUrlsNameTheirContent() {
        // The via query is ignored, and the number after packages/ gives the id 12.
        val detail = ContentRoute.fromUrl("https://www.app.example/packages/12?via=android")
        assertEquals(ContentRoute.ContentType.Package, detail.type)
        assertEquals(12, detail.contentId)
        assertTrue(detail.isDetail)
        assertTrue(detail.isValid())

        // A path with no id is a list route, with the same type but not a detail.
        val list = ContentRoute.parse("https://www.app.example/packages")
        assertEquals(ContentRoute.ContentType.Package, list.contentType)
        assertFalse(list.isDetail)

        // The same path rule maps plays, stories, package_play_boxes and cart. The no_navbar query
        // does not change the type.
        assertEquals(ContentRoute.ContentType.Play, ContentRoute.parse("https://www.app.example/plays/5").type)
        assertEquals(ContentRoute.ContentType.Story, ContentRoute.parse("https://www.app.example/stories/9?no_navbar=true").type)
        assertEquals(ContentRoute.ContentType.PackagePlayBox, ContentRoute.parse("https://www.app.example/package_play_boxes/4").type)
        assertEquals(ContentRoute.ContentType.Cart, ContentRoute.parse("https://www.app.example/cart").type)
    }

    @Test
    fun pagesWithoutAnItemAreUnknown() {
        // A non-numeric second segment such as best_stories or many_comments counts as Unknown, as
        // do unmapped paths like faq and a null URL.
        assertEquals(ContentRoute.ContentType.Unknown, ContentRoute.parse("https://www.app.example/stories/best_stories").type)
        assertEquals(ContentRoute.ContentType.Unknown, ContentRoute.parse("https://www.app.example/plays/many_comments?age=3").type)
        assertEquals(ContentRoute.ContentType.Unknown, ContentRoute.parse("https://www.app.example/faq").type)
        assertEquals(ContentRoute.ContentType.Unknown, ContentRoute.parse(null).type)
        assertFalse(ContentRoute.parse("https://www.app.example/faq").isValid())
    }

    @Test
    fun deepLinksAndUrlsRoundTrip() {
        // On the renneza scheme, growth_subclasses maps to GrowthClass and takes its id from the
        // path.
        val route = ContentRoute.from(Uri.parse("renneza://growth_subclasses/3"))
        assertEquals(ContentRoute.ContentType.GrowthClass, route.type)
        assertEquals(3, route.id)
        val built = ContentRoute(ContentRoute.Type.Package, 12)
        // toUrl(true) appends no_navbar=true, and toUrl(false) gives the bare path.
        assertEquals("https://www.app.example/packages/12?no_navbar=true", built.toUrl(true))
        assertEquals("https://www.app.example/packages/12", built.toUrl(false))
        // Parsing a built URL, query included, gives back the same type and id.
        val back = ContentRoute.fromUrl(built.toUrl(true))
        assertEquals(built.type, back.type)
        assertEquals(built.id, back.id)
    }
}
