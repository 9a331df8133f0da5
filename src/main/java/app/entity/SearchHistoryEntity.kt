/*
 * Room row for one past search: a query string, its search type and when it was created.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(
    tableName = "search_history",
    indices = [Index("query", "type", unique = true)]
)
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    val type: String,
    val query: String,
    @ColumnInfo(name = "created_at")
    val createdAt: OffsetDateTime = OffsetDateTime.now()
) {
    companion object
}
