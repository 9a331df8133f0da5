/*
 * Room row linking a story-box entry to a story through storyId, with an optional ordering value.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on id repeats the uniqueness the primary key already gives.
 */
@Entity(
    tableName = "story_box",
    indices = [Index("id", unique = true)]
)
data class StoryBoxEntity (
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "story_id")
    var storyId: Int,
    @ColumnInfo(name = "order")
    val order: Int? = null
)
