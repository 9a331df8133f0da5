/*
 * Keeps one user profile, with its kids and mobile keys, in local storage and hands it out as a
 * `User` model, going to the remote source only when storage has no user or when `update` is
 * called. Remote `UserData` is turned into three kinds of entities, and nulls in it become empty
 * strings or false. These entities are saved through three DAOs and then merged by `buildUser`.
 * `getUser` reads once; `getFlow` builds a new `User` each time the stored user row emits.
 */
package app.user.data

import app.content.dao.KidDao
import app.content.dao.MobileKeyDao
import app.content.dao.UserDao
import app.entity.KidEntity
import app.entity.MobileKeyEntity
import app.entity.UserEntity
import app.model.Kid
import app.model.MobileKey
import app.model.User
import com.renneza.rest.model.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.time.OffsetDateTime

class UserRepository(
    private val remote: UserRemote,
    private val userDao: UserDao,
    private val kidDao: KidDao,
    private val mobileKeyDao: MobileKeyDao,
) {

    /**
     * Falls back to a remote fetch only when no user row is stored. Kids and keys are read with
     * `getAll`, so every stored row is attached to this user and none is filtered out.
     */
    suspend fun getUser(): User {
        val entity = userDao.getUser() ?: return update()
        val kids = kidDao.getAll()
        val mobileKeys = mobileKeyDao.getAll()
        return buildUser(entity, kids, mobileKeys)
    }

    /**
     * Null emissions are dropped, so nothing is emitted until a user row exists. Only `userDao`
     * emissions start a rebuild; kids and keys are re-read at that moment, so changes to them
     * alone emit nothing.
     */
    fun getFlow(): Flow<User> {
        return userDao.getFlow().filterNotNull().map { entity ->
            val kids = kidDao.getAll()
            val mobileKeys = mobileKeyDao.getAll()
            buildUser(entity, kids, mobileKeys)
        }
    }

    /**
     * Keys and kids are stored before the user row, so a `getFlow` collector woken by the user
     * insert reads the new kids and keys. The result is built from the mapped entities in memory
     * and not read back from the DAOs.
     */
    suspend fun update(): User {
        val userData = remote.getUserData()
        val user = userData.toUserEntity()
        val kids = userData.mapKids()
        val mobileKeys = userData.mapMobileKeys()

        mobileKeyDao.insertAll(mobileKeys)
        kidDao.insertAll(kids)
        userDao.insert(user)

        return buildUser(user, kids, mobileKeys)
    }

    private fun KidEntity.toKidModel(): Kid {
        return Kid(
            kidId = kidId,
            gender = gender,
            birthday = birthday,
            fullname = fullname,
            profileImageUrl = profileImageUrl,
            feedScreenName = feedScreenName,
            feed = feed,
            daysOld = daysOld
        )
    }

    /**
     * Each remote kid becomes one entity, in list order. `feedScreenname` maps onto
     * `feedScreenName`.
     */
    private fun UserData.mapKids(): List<KidEntity> {

        return kids.map { kid ->
            KidEntity(
                kidId = kid.id,
                gender = kid.gender,
                birthday = kid.birthday,
                fullname = kid.fullname,
                profileImageUrl = kid.profileImageUrl,
                feedScreenName = kid.feedScreenname,
                feed = kid.feed,
                daysOld = kid.daysOld
            )
        }
    }

    private fun MobileKeyEntity.toMobileKeyModel(): MobileKey {
        return MobileKey(
            mobileKeyId = id,
            deviceType = deviceType,
            enabled = enabled,
            key = key,
        )
    }

    /**
     * A null `deviceType` is stored as an empty string; the other fields are copied as they are.
     */
    private fun UserData.mapMobileKeys(): List<MobileKeyEntity> {
        return mobileKeys.map { key ->
            MobileKeyEntity(
                id = key.id,
                deviceType = key.deviceType ?: "",
                enabled = key.enabled,
                key = key.key
            )
        }
    }

    /**
     * Shared by `getUser`, `getFlow` and `update`, so all three give the same shape. Kids and keys
     * are converted in the order given.
     */
    private fun buildUser(
        user: UserEntity,
        kids: List<KidEntity>,
        mobileKeys: List<MobileKeyEntity>
    ): User {
        return User(
            userId = user.userId,
            email = user.email,
            nickname = user.nickname,
            fullname = user.fullname,
            address1 = user.address1,
            address2 = user.address2,
            firstLanguage = user.firstLanguage,
            phoneNumber = user.phoneNumber,
            phoneNumberCertified = user.phoneNumberCertified,
            admin = user.admin,
            authenticationToken = user.authenticationToken,
            profileImageUrl = user.profileImageUrl,
            playBoxesCount = user.playBoxesCount,
            playCommentsCount = user.playCommentsCount,
            myStoryBoxesCount = user.myStoryBoxesCount,
            storyCommentsCount = user.storyCommentsCount,
            myPackagePlayBoxesCount = user.myPackagePlayBoxesCount,
            myGrowthClassPlayBoxesCount = user.myGrowthClassPlayBoxesCount,
            cartItemsCount = user.cartItemsCount,
            couponCount = user.couponCount,
            wishlistCount = user.wishlistCount,
            feedKidAge = user.feedKidAge,
            feedKidMonth = user.feedKidMonth,
            feedScheduledAt = user.feedScheduledAt,
            coin = user.coin,
            point = user.point,
            gender = user.gender,
            uid = user.uid,
            showFeed = user.showFeed,
            kids = kids.map { it.toKidModel() },
            mobileKeys = mobileKeys.map { it.toMobileKeyModel() },
            updatedAt = user.updatedAt
        )
    }

    /**
     * Nullable text fields become "" and a null `admin` becomes false, so stored entities carry no
     * nulls there. `updatedAt` is set to the local time of this mapping, not to any value from the
     * server, so it shows when this device last fetched the user.
     */
    private fun UserData.toUserEntity(): UserEntity {
        return UserEntity(
            userId = id,
            email = email ?: "",
            nickname = nickname ?: "",
            fullname = fullname ?: "",
            address1 = address1 ?: "",
            address2 = address2 ?: "",
            firstLanguage = firstLanguage ?: "",
            phoneNumber = phoneNumber ?: "",
            phoneNumberCertified = phoneNumberCertified,
            admin = admin ?: false,
            authenticationToken = authenticationToken ?: "",
            profileImageUrl = profileImageUrl ?: "",
            playBoxesCount = playBoxesCount,
            playCommentsCount = playCommentsCount,
            myStoryBoxesCount = myStoryBoxesCount,
            storyCommentsCount = storyCommentsCount,
            myPackagePlayBoxesCount = myPackagePlayBoxesCount,
            myGrowthClassPlayBoxesCount = myGrowthClassPlayBoxesCount,
            cartItemsCount = cartItemsCount,
            couponCount = couponCount,
            wishlistCount = wishlistCount,
            feedKidAge = feedKidAge,
            feedKidMonth = feedKidMonth,
            feedScheduledAt = feedScheduledAt,
            coin = coin,
            point = point,
            gender = gender ?: "",
            uid = uid ?: "",
            showFeed = showFeed,
            updatedAt = OffsetDateTime.now()
        )
    }
}
