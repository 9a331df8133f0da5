package app.user.data

import app.model.User
import app.user.UserDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

/**
 * The signed-in user, following later changes (kids included): each time the app saves a user it
 * got from the server (login, GET users), the cache is refreshed and the new user emitted.
 */
class GetUserUseCase(private val repository: UserRepository) {
    operator fun invoke(): Flow<User> = UserDataSource.observe().asFlow()
        .map { repository.update() }
        .flowOn(Dispatchers.IO)
}
