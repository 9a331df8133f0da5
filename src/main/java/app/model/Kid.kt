/*
 * Kid holds one child's profile values and gives them value semantics. equals, hashCode and
 * toString each cover all eight constructor properties in the same order. So two Kid objects with
 * the same kidId but, say, different daysOld are unequal and will usually hash differently. User's
 * equality and hashing over its kids list depend on this.
 */
package app.model

class Kid(
    val kidId: Int,
    private val gender: String,
    private val birthday: String,
    val fullname: String,
    val profileImageUrl: String,
    val feedScreenName: String,
    val feed: Boolean,
    val daysOld: Int
) {
    /**
     * A match on kidId alone is not enough: every property must match, with Strings compared by
     * content, before true is returned.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Kid) return false

        if (kidId != other.kidId) return false
        if (gender != other.gender) return false
        if (birthday != other.birthday) return false
        if (fullname != other.fullname) return false
        if (profileImageUrl != other.profileImageUrl) return false
        if (feedScreenName != other.feedScreenName) return false
        if (feed != other.feed) return false
        if (daysOld != other.daysOld) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kidId
        result = 31 * result + gender.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + fullname.hashCode()
        result = 31 * result + profileImageUrl.hashCode()
        result = 31 * result + feedScreenName.hashCode()
        // A Boolean adds 1 or 0, so flipping only feed changes the hash by exactly 1; overflow in
        // the 31-multiplications simply wraps.
        result = 31 * result + (if (feed) 1 else 0)
        result = 31 * result + daysOld
        return result
    }

    override fun toString(): String =
        "Kid(id=$kidId, gender=$gender, birthday=$birthday, fullname=$fullname, profileImageUrl=$profileImageUrl, feedScreenName=$feedScreenName, feed=$feed, daysOld=$daysOld)"
}
