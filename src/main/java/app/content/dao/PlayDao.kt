/*
 * Declares insertPlay and getPlay; play and findById both forward to getPlay and return its Maybe.
 */
package app.content.dao

import app.entity.PlayEntity
import io.reactivex.Maybe

/** The plays table; implemented by [PlayDao2]. */
abstract class PlayDao {
    abstract fun insertPlay(play: PlayEntity)

    abstract fun getPlay(id: Int): Maybe<PlayEntity>

    fun play(id: Int): Maybe<PlayEntity> = getPlay(id)

    fun findById(id: Int): Maybe<PlayEntity> = getPlay(id)
}
