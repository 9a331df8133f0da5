/*
 * Room row holding a user's profile, auth token, activity counters, feed settings and balances,
 * plus the time the record was last updated.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(
    tableName = "user"
)
data class UserEntity(
    @PrimaryKey val id: Int = 1,

    @ColumnInfo(name = "user_id")
    val userId: Int,

    val email: String,
    val nickname: String,
    val fullname: String,
    val address1: String,
    val address2: String,
    val firstLanguage: String,
    val phoneNumber: String,
    val phoneNumberCertified: Boolean,
    val admin: Boolean,

    val authenticationToken: String,

    val profileImageUrl: String,
    val playBoxesCount: Int,
    val playCommentsCount: Int,
    val myStoryBoxesCount: Int,
    val storyCommentsCount: Int,

    val myPackagePlayBoxesCount: Int,
    val myGrowthClassPlayBoxesCount: Int,
    val cartItemsCount: Int,
    val couponCount: Int,
    val wishlistCount: Int,
    val feedKidAge: Int,
    val feedKidMonth: Int,
    val feedScheduledAt: Int,
    val coin: Double,
    val point: Int,
    val gender: String,
    val uid: String,
    val showFeed: Boolean,
    @ColumnInfo(name = "last_updated_at")
    val updatedAt: OffsetDateTime
)
