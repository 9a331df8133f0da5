/*
 * Holds mobile keys keyed by a supplied id.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The deviceType property is stored in the device_type column.
 */
@Entity(tableName = "mobile_keys")
data class MobileKeyEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "device_type") val deviceType: String,
    val enabled: Boolean,
    val key: String
)
