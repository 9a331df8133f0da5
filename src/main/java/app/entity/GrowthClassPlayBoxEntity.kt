/*
 * Stores which playboxes belong to a growth class and in what order, one row per link, with a row
 * id that Room generates.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id tells Room to assign the next id on insert.
 */
@Entity(tableName = "growth_class_playboxes")
data class GrowthClassPlayBoxEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    val growthClassId: Int,
    val playBoxId: Int,
    @ColumnInfo(name = "playbox_order") val order: Int? = null,
) {
    /**
     * Maps boxId to playBoxId and orderId to order, and leaves id null.
     */
    constructor(growthClassId: Int, boxId: Int, orderId: Int) : this(id = null, growthClassId = growthClassId, playBoxId = boxId, order = orderId)
}
