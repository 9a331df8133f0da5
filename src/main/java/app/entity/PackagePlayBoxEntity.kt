/*
 * Stores a package playbox under its supplied id; every content field is a nullable var.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Queries must use the image_url and share_url column names.
 */
@Entity(tableName = "package_playboxes")
data class PackagePlayBoxEntity(
    @PrimaryKey val id: Int,
    var title: String?,
    var description: String?,
    var content: String?,
    @ColumnInfo(name = "image_url") var imageUrl: String?,
    var url: String?,
    @ColumnInfo(name = "share_url") var shareUrl: String?,
)
