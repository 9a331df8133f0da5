/*
 * Converts OffsetDateTime to and from stored text; null maps to null both ways, and
 * OffsetDateTime.parse throws on malformed text.
 */
package app.converter

import androidx.room.TypeConverter
import java.time.OffsetDateTime

/** Stores OffsetDateTime as its ISO-8601 text (e.g. 2024-05-01T09:30:00+09:00). */
object DateConverter {
    @TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? = date?.toString()

    @TypeConverter
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? = value?.let { OffsetDateTime.parse(it) }
}
