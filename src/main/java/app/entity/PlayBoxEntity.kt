/*
 * Caches playbox rows under their supplied ids, with nullable links to a play, a story and a test.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The storyId column is named story_Id, with a capital I.
 */
@Entity(tableName = "playboxes")
data class PlayBoxEntity(
    @PrimaryKey val id: Int,
    var title: String?,
    var description: String?,
    var timetable: String?,
    var category: String?,
    @ColumnInfo(name = "play_id") var playId: Int?,
    @ColumnInfo(name = "story_Id") var storyId: Int?,
    @ColumnInfo(name = "test_id") var testId: Int?,
    var checked: Boolean?
)
