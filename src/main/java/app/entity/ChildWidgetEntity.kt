package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * appWidgetId is supplied, not generated. Room needs a registered TypeConverter to store
 * OffsetDateTime.
 */
@Entity(tableName = "child_widgets")
data class ChildWidgetEntity(
    @PrimaryKey val appWidgetId: Int,
    val kidId: Int,
    val kidImageUrl: String,
    val kidFullname: String,
    val kidUsername: String,
    val kidLastUpdatedAt: OffsetDateTime,
    val createdAt: OffsetDateTime
)
