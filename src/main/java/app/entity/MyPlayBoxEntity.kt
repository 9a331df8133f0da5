/*
 * Stores the user's own playbox list, one row per playbox with an optional position.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_playboxes")
data class MyPlayBoxEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    val playBoxId: Int,
    @ColumnInfo(name = "playbox_order") val order: Int? = null,
) {
    /**
     * A null journalId lets Room generate the id, while a non-null one is kept as the row id.
     */
    constructor(journalId: Int?, playboxId: Int, position: Int) : this(id = journalId, playBoxId = playboxId, order = position)
}
