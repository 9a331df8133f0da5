package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * widgetId is supplied, not generated. Room needs a registered TypeConverter to store
 * OffsetDateTime.
 */
@Entity(tableName = "child_widgets")
data class ChildWidgetEntity(
    @PrimaryKey val widgetId: Int,
    val kidId: Int,
    val imageUrl: String,
    val title: String,
    val description: String,
    val updatedAt: OffsetDateTime,
    val createdAt: OffsetDateTime
)
