package app.content.dao

import app.entity.UserEntity
import kotlinx.coroutines.flow.Flow

/** The one cached row of the signed-in user; implemented by [UserDaoImpl]. */
abstract class UserDao {
    abstract suspend fun getUser(): UserEntity?

    abstract fun getFlow(): Flow<UserEntity?>

    abstract suspend fun insert(user: UserEntity)
}
