/*
 * Room row for one test item holding its title, description, image, link and share data; only id
 * is required.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "test"
)
data class TestEntity(
    @PrimaryKey val id: Int,
    var title: String?,
    var description: String?,
    var imageUrl: String?,
    var url: String?,
    var shareUrl: String?,
    var shareText: String?
)
