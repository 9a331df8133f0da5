/*
 * Room row caching one story's display data: category, title, content, image with its dimensions,
 * links, video, share text and flags for premium and story-box membership.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "story"
)
data class StoryEntity(
    @PrimaryKey val id: Int,
    var category: String?,
    @ColumnInfo(name = "category_name")
    var categoryName: String?,
    var title: String?,
    @ColumnInfo(name = "content")
    var sanitizedContent: String?,
    var imageUrl: String?,
    var imageWidth: Int?,
    var imageHeight: Int?,
    var url: String?,
    var shareUrl: String?,
    var shareText: String?,
    var videoUrl: String?,
    @ColumnInfo(name = "in_story_box")
    var inStoryBox: Boolean?,
    var premium: Boolean?
)
