/*
 * Caches play details keyed by the supplied id, and every other field has a default.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * PlayEntity(id) alone is valid: inPlayBox starts as false, and every other field starts as null.
 * Fields without ColumnInfo, such as premium and showTooltip, use their property names as column
 * names.
 */
@Entity(tableName = "plays")
data class PlayEntity(
    @PrimaryKey val id: Int,
    var name: String? = null,
    @ColumnInfo(name = "short_effect") var shortEffect: String? = null,
    @ColumnInfo(name = "image_url") var imageUrl: String? = null,
    @ColumnInfo(name = "video_url") var videoUrl: String? = null,
    var ages: String? = null,
    @ColumnInfo(name = "development_area") var developmentArea: String? = null,
    @ColumnInfo(name = "in_playbox") var inPlayBox: Boolean = false,
    var url: String? = null,
    @ColumnInfo(name = "share_url") var shareUrl: String? = null,
    @ColumnInfo(name = "share_text") var shareText: String? = null,
    @ColumnInfo(name = "category_name") var categoryName: String? = null,
    var premium: Boolean? = null,
    var showTooltip: Boolean? = null,
)
