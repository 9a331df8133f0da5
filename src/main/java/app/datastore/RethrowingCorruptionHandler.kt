/*
 * Handles DataStore corruption by throwing the same exception again, producing no replacement
 * value.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class RethrowingCorruptionHandler<T : Any> : CorruptionHandler<T> {

    override suspend fun handle(ex: CorruptionException): T = throw ex
}
