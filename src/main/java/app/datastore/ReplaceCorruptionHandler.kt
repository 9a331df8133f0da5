/*
 * Recovers from DataStore corruption by returning the value the supplied factory builds from the
 * exception.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ReplaceCorruptionHandler<T : Any>(
  private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {

  override suspend fun handle(ex: CorruptionException): T = produceNewData(ex)
}
