package app.content.dao

import app.entity.StoryBoxEntity
import app.entity.StoryEntity
import io.reactivex.Flowable
import io.reactivex.Maybe

/** Stories and the story box that lists them in order; implemented by [StoryDao2]. */
abstract class StoryDao {
    abstract fun deleteAllStoryBoxes()

    abstract fun deleteStoryBoxesByStoryId(storyId: Int)

    abstract fun getStoryById(id: Int): Maybe<StoryEntity>

    abstract fun getStoryBoxByStoryId(storyId: Int): Maybe<StoryBoxEntity>

    abstract fun getStories(): Flowable<List<StoryEntity>>

    abstract fun insertStory(story: StoryEntity)

    abstract fun insertStoryBox(storyBox: StoryBoxEntity)

    fun story(id: Int): Maybe<StoryEntity> = getStoryById(id)

    fun deleteAll() = deleteAllStoryBoxes()

    fun deleteStory(storyId: Int) = deleteStoryBoxesByStoryId(storyId)

    fun loadStories(): Flowable<List<StoryEntity>> = getStories()

    fun observeAll(): Flowable<List<StoryEntity>> = getStories()

    /** The story's row in the story box; empty when the story is not in the box. */
    fun findStory(storyId: Int): Maybe<StoryBoxEntity> = getStoryBoxByStoryId(storyId)
}
