package app.styleable

import app.content.dao.PackagePlayBoxDao
import app.content.dao.PlayBoxDao
import app.content.dao.PlayDao
import app.content.dao.StoryDao
import app.content.dao.TestDao
import app.entity.MyPackagePlayBoxEntity
import app.entity.PackagePlayBoxEntity
import app.entity.PlayBoxEntity
import app.entity.PlayEntity
import app.entity.StoryEntity
import app.entity.TestEntity
import com.renneza.rest.model.PackagePlayBoxesJson
import com.renneza.rest.model.PlayBoxData
import com.renneza.rest.model.PlayData
import com.renneza.rest.model.StoryData
import com.renneza.rest.model.TestData

/**
 * Saves play boxes from the server into the content database: the play, story or test a box holds
 * first, then the box row that points at it.
 */
object PlayBoxUtils {
    @JvmStatic
    fun toStoryEntity(story: StoryData): StoryEntity = StoryEntity(
        story.id, story.category, story.categoryName, story.title, story.sanitizedContent, story.imageUrl,
        story.imageWidth, story.imageHeight, story.url, story.shareUrl, story.shareText, story.videoUrl,
        story.inStoryBox, story.premium
    )

    @JvmStatic
    fun toPlayEntity(play: PlayData): PlayEntity = PlayEntity(
        play.id, play.name, play.short_effect, play.imageUrl, play.videoUrl, play.ages, play.developmentArea,
        play.inPlayBox, play.url, play.shareUrl, play.shareText, play.categoryName, play.premium
    )

    @JvmStatic
    fun toTestEntity(test: TestData): TestEntity =
        TestEntity(test.id, test.title, test.description, test.imageUrl, test.url, test.shareUrl, test.shareText)

    /** Saves every box with its content; the user's box list (my_play_boxes) is left to the caller. */
    @JvmStatic
    fun savePlayBoxes(playBoxes: List<PlayBoxData>, playBoxDao: PlayBoxDao, playDao: PlayDao, storyDao: StoryDao, testDao: TestDao) {
        playBoxes.forEach { it.toPlayBoxEntity(playBoxDao, playDao, storyDao, testDao) }
    }

    @JvmStatic
    fun applyPlayBoxes(playBoxes: List<PlayBoxData>, playBoxDao: PlayBoxDao, playDao: PlayDao, storyDao: StoryDao, testDao: TestDao) =
        savePlayBoxes(playBoxes, playBoxDao, playDao, storyDao, testDao)

    @JvmStatic
    fun storePlayBoxes(playBoxes: List<PlayBoxData>, playBoxDao: PlayBoxDao, playDao: PlayDao, storyDao: StoryDao, testDao: TestDao) =
        savePlayBoxes(playBoxes, playBoxDao, playDao, storyDao, testDao)

    /**
     * Saves a purchased package, its boxes, and its ordered list of boxes (server order from 0).
     * Saving the package row first drops its old list, so the stored list is replaced whole.
     */
    @JvmStatic
    fun savePackagePlayBoxes(
        packagePlayBox: PackagePlayBoxesJson.PackagePlayBox,
        packagePlayBoxDao: PackagePlayBoxDao,
        playBoxDao: PlayBoxDao,
        playDao: PlayDao,
        storyDao: StoryDao,
        testDao: TestDao,
    ) {
        packagePlayBoxDao.insertPackagePlayBox(
            PackagePlayBoxEntity(
                packagePlayBox.id, packagePlayBox.title, packagePlayBox.description, packagePlayBox.content,
                packagePlayBox.imageUrl, packagePlayBox.url, packagePlayBox.shareUrl
            )
        )
        savePlayBoxes(packagePlayBox.playBoxes, playBoxDao, playDao, storyDao, testDao)
        packagePlayBox.playBoxes.forEachIndexed { index, box ->
            packagePlayBoxDao.insertMyPackagePlayBox(MyPackagePlayBoxEntity(null, packagePlayBox.id, box.id, index))
        }
    }
}

fun StoryData.toStoryEntity(): StoryEntity = PlayBoxUtils.toStoryEntity(this)

/** Saves the box's play, story or test and the box itself; returns the saved box row. */
fun PlayBoxData.toPlayBoxEntity(playBoxDao: PlayBoxDao, playDao: PlayDao, storyDao: StoryDao, testDao: TestDao): PlayBoxEntity {
    play?.let { playDao.insertPlay(PlayBoxUtils.toPlayEntity(it)) }
    story?.let { storyDao.insertStory(PlayBoxUtils.toStoryEntity(it)) }
    test?.let { testDao.insertTest(PlayBoxUtils.toTestEntity(it)) }
    val entity = PlayBoxEntity(
        id, title, description, timetable, category?.name?.lowercase(), play?.id, story?.id, test?.id, checked
    )
    playBoxDao.insertPlayBox(entity)
    return entity
}
