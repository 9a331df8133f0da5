package app.user.data

import app.model.User
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user as the cache holds it, following later changes (kids included).
 */
class GetUserUseCase(private val repository: UserRepository) {
    operator fun invoke(): Flow<User> = repository.getFlow()
}
