package user

import app.model.User
import app.user.data.UserRepository

/**
 * Fetches the signed-in user (and kids) from the server and rewrites the cache; a failure leaves
 * the cache as it was and is returned, not thrown.
 */
class UpdateUserUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(): Result<User> = runCatching { repository.update() }
}
