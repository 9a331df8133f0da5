package user

import app.model.Kid
import app.user.data.UserRepository

/**
 * The signed-in user's kids (from the cache, fetched when nothing is cached); a failure is
 * returned, not thrown.
 */
class GetKidsUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(): Result<List<Kid>> = runCatching { repository.getUser().kids }
}
