/*
 * Caches one kid's profile row, keyed by the supplied kidId.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room still stores sortOrder as a column, but copy() resets it to 0.
 */
@Entity(tableName = "kids")
data class KidEntity(
    @PrimaryKey val kidId: Int,
    val gender: String,
    val birthday: String,
    val fullname: String,
    val profileImageUrl: String,
    val feedScreenName: String,
    val feed: Boolean,
    val daysOld: Int,
) {
    // Not part of equals/hashCode/toString
    var sortOrder: Int = 0
}
