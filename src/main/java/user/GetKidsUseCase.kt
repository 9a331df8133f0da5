package user

import app.model.Kid
import app.user.data.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The signed-in user's kids (from the cache, fetched when nothing is cached); a failure is
 * returned, not thrown. The cache is read off the main thread (its DAOs block).
 */
class GetKidsUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(): Result<List<Kid>> = withContext(Dispatchers.IO) { runCatching { repository.getUser().kids } }
}
