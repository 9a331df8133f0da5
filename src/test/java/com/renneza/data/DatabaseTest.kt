/*
 * Builds the app's main and memory databases through their providers and uses them the way screens
 * and repositories do. It saves server play boxes, then lists, checks off and removes them. It
 * stores and deletes stories and child widgets, caches kids and the user, and keeps recent search
 * history. The main database file is deleted before each test so every run starts empty. DAO
 * writes and single reads go through io onto one worker thread, while observable sources are read
 * with blockingFirst on the test thread.
 */
package com.renneza.data

import app.db.TxRunner
import app.entity.KidEntity
import app.entity.MyPlayBoxEntity
import app.entity.SearchHistoryEntity
import app.entity.StoryBoxEntity
import app.entity.StoryEntity
import app.entity.UserEntity
import app.styleable.PlayBoxUtils
import com.google.gson.Gson
import com.renneza.rest.model.PlayBoxesJson
import database.DataModule
import database.GcmModule
import database.HavitDatabaseProvider
import database.MemoryDatabaseProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.OffsetDateTime
import java.util.concurrent.Executors

/** The two databases as the app builds them, written and read through the DAO names the screens use. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private lateinit var db: RennezaDatabase
    private lateinit var memory: MemoryDatabase
    /**
     * A single thread runs io blocks in the order they are submitted. It is shut down in tearDown.
     */
    private val worker = Executors.newSingleThreadExecutor()

    /** Room refuses the main thread, which is the test thread under Robolectric. */
    private fun <T> io(block: () -> T): T = worker.submit<T> { block() }.get()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Deleting the file first keeps rows from an earlier test out of this one.
        context.deleteDatabase("renneza.db")
        db = HavitDatabaseProvider.provide(GcmModule(), context)
        memory = MemoryDatabaseProvider.provide(DataModule(), context)
    }

    @After
    fun tearDown() {
        db.close()
        memory.close()
        worker.shutdown()
    }

    @Test
    fun playBoxesFromTheServerAreListedCheckedAndRemoved() {
        // The JSON holds two boxes: box 10 with play 1 and box 11 with story 2.
        val json = Gson().fromJson(
            """{"play_boxes":[
              {"id":10,"category":"play","title":"Morning","checked":false,
               "play":{"id":1,"name":"Blocks","url":"https://x/plays/1","premium":false}},
              {"id":11,"category":"story","title":"Night","checked":false,
               "story":{"id":2,"title":"Moon","url":"https://x/stories/2","premium":false}}]}""",
            PlayBoxesJson::class.java
        )
        val playBoxDao = db.playBoxDao
        io {
            // MyPlayBoxFragment: save the boxes, then replace the user's list in one transaction.
            PlayBoxUtils.applyPlayBoxes(json.playBoxes, playBoxDao, db.playDao, db.storyDao, db.testDao)
            TxRunner(db).runInTransaction {
                playBoxDao.clear()
                // Positions are given over the reversed list, so box 11 gets 0 and box 10 gets 1.
                // The listing then comes back as 11, 10.
                json.playBoxes.reversed().forEachIndexed { position, box ->
                    playBoxDao.add(MyPlayBoxEntity(journalId = null, playboxId = box.id, position = position))
                }
            }
        }
        val listed = playBoxDao.source().blockingFirst()
        assertEquals(listOf(11, 10), listed.map { it.id })
        // The second listed row, box 10, carries its play's id 1.
        assertEquals(1, listed[1].playId)
        assertEquals("Blocks", io { db.playDao.play(1).blockingGet() }.name)
        assertEquals("Moon", io { db.storyDao.story(2).blockingGet() }.title)

        // PlayBoxPageFragment checks a box off.
        io { playBoxDao.update(listed[1].copy(checked = true)) }
        // observePlayBoxes sees the update at the same index, box 10.
        assertEquals(true, playBoxDao.observePlayBoxes().blockingFirst()[1].checked)

        // PlayBoxRepository removes the play from the box.
        assertTrue(io { db.myPlayBoxDao.contains(1).blockingGet() })
        io { db.myPlayBoxDao.deleteByPlayBoxId(1) }
        assertFalse(io { db.myPlayBoxDao.contains(1).blockingGet() })
        // After the delete, only box 11 is still listed.
        assertEquals(listOf(11), db.myPlayBoxDao.observeAll().blockingFirst().map { it.id })
    }

    @Test
    fun storyBoxAndChildWidgetsAndUserCache() {
        // Story 5 is put into the story box as entry 50 at position 0.
        val story = StoryEntity(5, null, null, "Rain", null, null, null, null, "u", null, null, null, true, false)
        io {
            db.storyDao.insertStory(story)
            db.storyDao.insertStoryBox(StoryBoxEntity(50, 5, 0))
        }
        assertEquals(listOf(5), db.storyDao.loadStories().blockingFirst().map { it.id })
        assertFalse(io { db.storyDao.findStory(5).isEmpty.blockingGet() })
        io { db.storyDao.deleteStory(5) }
        // Once deleteStory runs, findStory's Maybe completes empty.
        assertTrue(io { db.storyDao.findStory(5).isEmpty.blockingGet() })

        // A fixed timestamp with an offset makes the widget comparable field by field after the
        // round trip.
        val now = OffsetDateTime.parse("2024-05-01T09:30:00+09:00")
        val widget = app.entity.ChildWidgetEntity(
            appWidgetId = 7, kidId = 3, kidImageUrl = "img", kidFullname = "Mina", kidUsername = "mina",
            kidLastUpdatedAt = now, createdAt = now
        )
        io { db.childWidgetDao.insert(widget) }
        // getById must return an entity equal to the inserted one, dates included.
        assertEquals(widget, io { db.childWidgetDao.getById(7) })
        io { db.childWidgetDao.deleteById(7) }
        assertNull(io { db.childWidgetDao.getById(7) })

        val kids = listOf(KidEntity(2, "f", "2020-01-01", "Ara", "", "ara", true, 1500), KidEntity(1, "m", "2021-01-01", "Bo", "", "bo", false, 1100))
        io { memory.kidDao.insertAll(kids) }
        // Inserting only kid 2 after both kids leaves kid 2 alone in getAll, so this insert
        // replaces the stored set.
        io { memory.kidDao.insertAll(kids.take(1)) }
        assertEquals(listOf(2), io { memory.kidDao.getAll() }.map { it.kidId })
        val user = UserEntity(
            userId = 9, email = "a@b.c", nickname = "n", fullname = "f", address1 = "", address2 = "", firstLanguage = "ko",
            phoneNumber = "", phoneNumberCertified = false, admin = false, authenticationToken = "tok", profileImageUrl = "",
            playBoxesCount = 0, playCommentsCount = 0, myStoryBoxesCount = 0, storyCommentsCount = 0, myPackagePlayBoxesCount = 0,
            myGrowthClassPlayBoxesCount = 0, cartItemsCount = 0, couponCount = 0, wishlistCount = 0, feedKidAge = 0,
            feedKidMonth = 0, feedScheduledAt = 0, coin = 1.5, point = 0, gender = "", uid = "", showFeed = true, updatedAt = now
        )
        // The user DAO is called through runBlocking instead of io.
        runBlocking { memory.userDao.insert(user) }
        // Equality covers every field, including coin 1.5 and updatedAt.
        assertEquals(user, runBlocking { memory.userDao.getUser() })
    }

    /** The search screen shows the last five distinct searches of a kind, newest first. */
    @Test
    fun searchHistoryKeepsTheLatestFiveDistinctQueries() {
        val historyDao = db.historyDao
        io {
            // Seven inserts with b twice. The repeated b counts once and becomes the newest, and a
            // falls out of the five.
            listOf("a", "b", "c", "d", "e", "f", "b").forEach {
                historyDao.insert(SearchHistoryEntity(type = "my_package_box", query = it))
            }
            // A query of another type must not appear in this type's history.
            historyDao.insert(SearchHistoryEntity(type = "other", query = "z"))
        }
        // Newest first, without duplicates, the history is b, f, e, d, c. The limit of 5 drops a.
        assertEquals(listOf("b", "f", "e", "d", "c"), historyDao.getRecentSearches("my_package_box", 5).blockingFirst())
    }
}
