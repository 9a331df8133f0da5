/*
 * Covers the feed, play and story boxes, search words and impressions against the stub server. The
 * suspend feedApi and appApi calls run inside runBlocking, and the Rx api calls use blocking
 * getters. The feed depends on the kid's age: with a kid born 400 days ago, the first page starts
 * at day 400.
 */
package app.api

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class ContentApiTest : StubApiTestBase() {

    @Test
    fun feedPagesBackByDaysOld() = runBlocking {
        signUp()
        api.createKid("Alex", "boy", LocalDate.now().minusDays(400).toString(), true).blockingFirst()
        val first = feedApi.getFeed(400).items!!
        assertEquals(listOf(400), first.map { it.daysOld })
        assertEquals(202, first.single().story!!.id)
        // Asking for one day below the last item's daysOld, 399, returns the next item at 365, a
        // play; this is how the feed pages backward.
        val next = feedApi.getFeed(first[0].daysOld - 1).items!!
        assertEquals(365, next.single().daysOld)
        assertEquals(101, next.single().play!!.id)
        assertTrue(feedApi.getFeed(29).items!!.isEmpty())
    }

    @Test
    fun feedSectionsFollowAgeAndState() = runBlocking {
        signUp()
        // The expected lists are ordered, so each check fixes the stub's sort order for its
        // section, not only which ids come back.
        assertEquals(listOf(11), feedApi.getBanners(1).feedBanner!!.topBanners!!.map { it.id })
        assertEquals(listOf(202, 204), feedApi.getCardNews(2).data!!.map { it.id })
        assertEquals(listOf(2, 1, 3), feedApi.getLikes().data!!.map { it.id })
        assertEquals(listOf(102, 101), feedApi.getPlaysWithManyComments(1).items!!.map { it.id })
        assertEquals(listOf(103, 101, 102), feedApi.getMostSavedPlays(2).items!!.map { it.id })
        assertEquals(listOf(204, 201, 202, 203), feedApi.getPopularStories(2).items!!.map { it.id })
        assertEquals(203, feedApi.getLatestStories().items!!.first().id)
        assertEquals("Holiday delivery schedule: orders after Dec 22 ship in January", feedApi.getNewNotice().notice)
        assertEquals(listOf(404, 401, 403, 406), feedApi.getTodayOffer().data!!.bottomBanners!!.map { it!!.id })
        assertEquals("For babies", feedApi.getRecommendedPackages(6).items!!.single()!!.title)
        assertEquals(listOf(401, 402), appApi.getNativeAd(1).data!!.packages!!.map { it.id })
        assertEquals(listOf(502, 501, 503), appApi.getGrowthClassList(2, 2, "by_popularity").growthClasses!!.map { it.id })
    }

    @Test
    fun playAndStoryBoxes() {
        signUp()
        val box = api.addPlayBox(101).blockingFirst().playBox
        assertTrue(box.play!!.inPlayBox)
        api.setPlayBoxChecked(box.id, true).blockingGet()
        assertTrue(api.playBoxes.blockingGet().playBoxes.single().checked)
        // Removal takes play ids, here 101, not the box id, and leaves the box list empty.
        api.removePlayBoxes(listOf(101)).blockingFirst()
        assertTrue(api.playBoxes.blockingGet().playBoxes.isEmpty())
        assertEquals(201, api.addStoryBox(201).blockingFirst().storyBox.story.id)
        assertEquals(1, api.storyBoxes.blockingFirst().storyBoxes.size)
        api.removeStoryBox(201).blockingFirst()
        assertEquals(404, httpError { api.removeStoryBox(201).blockingFirst() }.code())
        assertEquals(0, api.user.blockingFirst().user.playBoxesCount)
    }

    @Test
    fun searchWordsAndImpressions() {
        signUp()
        assertEquals(listOf("play", "story", "package", "growth_subclass"), api.searchWords.blockingGet().searchWords.map { it.category })
        // The message counts the impressions sent: two banner ids give "2 recorded".
        assertEquals("2 recorded", api.postBannerImpressions(listOf(11, 12), "view").blockingGet().message)
        assertFalse(api.postNotificationImpression("n1").blockingGet().message.isNullOrEmpty())
    }
}
