/*
 * Links a package playbox to a playbox at an order position.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_package_playboxes")
data class MyPackagePlayBoxEntity(
    @PrimaryKey
    var id: Int?,
    val packagePlayBoxId: Int,
    val playBoxId: Int,
    val order: Int,
)
