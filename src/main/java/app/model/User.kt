/*
 * User holds an account snapshot of 32 constructor values, among them a list of Kid and a list of
 * MobileKey, plus a derived selectedKidId. equals and hashCode compare and fold all 32 in one
 * order, and they use the nested classes' own equals and hashCode for the lists. A change to any
 * single field, including updatedAt or a kid's daysOld, therefore makes two users unequal. A new
 * property must be added to equals, hashCode and toString together to keep them consistent.
 */
package app.model

import java.time.OffsetDateTime

/**
 * selectedKidId is read from kids on every access: with kids [id 3 feed=false, id 5 feed=true, id
 * 9 feed=true] it returns 5, the first flagged entry, and an empty list or one with no feed=true
 * gives -1.
 */
class User(
    val userId: Int,
    private val email: String,
    private val nickname: String,
    private val fullname: String,
    private val address1: String,
    private val address2: String,
    private val firstLanguage: String,
    private val phoneNumber: String,
    private val phoneNumberCertified: Boolean,
    private val admin: Boolean,
    private val authenticationToken: String,
    private val profileImageUrl: String,
    private val playBoxesCount: Int,
    private val playCommentsCount: Int,
    private val myStoryBoxesCount: Int,
    private val storyCommentsCount: Int,
    private val myPackagePlayBoxesCount: Int,
    private val myGrowthClassPlayBoxesCount: Int,
    private val cartItemsCount: Int,
    private val couponCount: Int,
    private val wishlistCount: Int,
    val feedKidAge: Int,
    private val feedKidMonth: Int,
    private val feedScheduledAt: Int,
    private val coin: Double,
    private val point: Int,
    private val gender: String,
    private val uid: String,
    private val showFeed: Boolean,
    val kids: List<Kid>,
    private val mobileKeys: List<MobileKey>,
    private val updatedAt: OffsetDateTime
) {
    // the kid whose feed is shown, or -1
    val selectedKidId: Int get() = kids.firstOrNull { it.feed }?.kidId ?: -1

    /**
     * selectedKidId is not compared directly, but it follows from kids, so equal users always
     * agree on it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (userId != other.userId) return false
        if (email != other.email) return false
        if (nickname != other.nickname) return false
        if (fullname != other.fullname) return false
        if (address1 != other.address1) return false
        if (address2 != other.address2) return false
        if (firstLanguage != other.firstLanguage) return false
        if (phoneNumber != other.phoneNumber) return false
        if (phoneNumberCertified != other.phoneNumberCertified) return false
        if (admin != other.admin) return false
        if (authenticationToken != other.authenticationToken) return false
        if (profileImageUrl != other.profileImageUrl) return false
        if (playBoxesCount != other.playBoxesCount) return false
        if (playCommentsCount != other.playCommentsCount) return false
        if (myStoryBoxesCount != other.myStoryBoxesCount) return false
        if (storyCommentsCount != other.storyCommentsCount) return false
        if (myPackagePlayBoxesCount != other.myPackagePlayBoxesCount) return false
        if (myGrowthClassPlayBoxesCount != other.myGrowthClassPlayBoxesCount) return false
        if (cartItemsCount != other.cartItemsCount) return false
        if (couponCount != other.couponCount) return false
        if (wishlistCount != other.wishlistCount) return false
        if (feedKidAge != other.feedKidAge) return false
        if (feedKidMonth != other.feedKidMonth) return false
        if (feedScheduledAt != other.feedScheduledAt) return false
        // compareTo is used instead of == because it treats NaN as equal to NaN and tells 0.0 from
        // -0.0, which matches coin.hashCode() below; with == a user whose coin is NaN would not
        // equal itself.
        if (coin.compareTo(other.coin) != 0) return false
        if (point != other.point) return false
        if (gender != other.gender) return false
        if (uid != other.uid) return false
        if (showFeed != other.showFeed) return false
        // List equality is element by element in order using Kid.equals, so the same kids in a
        // different order make the users unequal.
        if (kids != other.kids) return false
        if (mobileKeys != other.mobileKeys) return false
        // OffsetDateTime equality checks both the local date-time and the offset, so the same
        // instant stored with two different offsets counts as different.
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Equal users must hash alike, so this folds the same 32 values in the same order as equals,
     * with each step computed as 31 times the previous result plus the next value.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + email.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + fullname.hashCode()
        result = 31 * result + address1.hashCode()
        result = 31 * result + address2.hashCode()
        result = 31 * result + firstLanguage.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + (if (phoneNumberCertified) 1 else 0)
        result = 31 * result + (if (admin) 1 else 0)
        result = 31 * result + authenticationToken.hashCode()
        result = 31 * result + profileImageUrl.hashCode()
        result = 31 * result + playBoxesCount
        result = 31 * result + playCommentsCount
        result = 31 * result + myStoryBoxesCount
        result = 31 * result + storyCommentsCount
        result = 31 * result + myPackagePlayBoxesCount
        result = 31 * result + myGrowthClassPlayBoxesCount
        result = 31 * result + cartItemsCount
        result = 31 * result + couponCount
        result = 31 * result + wishlistCount
        result = 31 * result + feedKidAge
        result = 31 * result + feedKidMonth
        result = 31 * result + feedScheduledAt
        // Double.hashCode is based on the value's bit pattern, so NaN always hashes the same and
        // 0.0 and -0.0 hash differently, in step with the compareTo test above.
        result = 31 * result + coin.hashCode()
        result = 31 * result + point
        result = 31 * result + gender.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + (if (showFeed) 1 else 0)
        // A List hash combines its elements' hashes in order, so any change to a Kid, or to the
        // order of kids, changes this value.
        result = 31 * result + kids.hashCode()
        result = 31 * result + mobileKeys.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    /**
     * The nested lists print through Kid.toString and MobileKey.toString, so every nested field
     * appears in the output as well.
     */
    override fun toString(): String =
        "User(id=$userId, email=$email, nickname=$nickname, fullname=$fullname, address1=$address1, address2=$address2, firstLanguage=$firstLanguage, phoneNumber=$phoneNumber, phoneNumberCertified=$phoneNumberCertified, admin=$admin, authenticationToken=$authenticationToken, profileImageUrl=$profileImageUrl, playBoxesCount=$playBoxesCount, playCommentsCount=$playCommentsCount, myStoryBoxesCount=$myStoryBoxesCount, storyCommentsCount=$storyCommentsCount, myPackagePlayBoxesCount=$myPackagePlayBoxesCount, myGrowthClassPlayBoxesCount=$myGrowthClassPlayBoxesCount, cartItemsCount=$cartItemsCount, couponCount=$couponCount, wishlistCount=$wishlistCount, feedKidAge=$feedKidAge, feedKidMonth=$feedKidMonth, feedScheduledAt=$feedScheduledAt, coin=$coin, point=$point, gender=$gender, uid=$uid, showFeed=$showFeed, kids=$kids, mobileKeys=$mobileKeys, updatedAt=$updatedAt)"
}
