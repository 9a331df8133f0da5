package app.content.dao

import app.entity.PlayBoxEntity
import io.reactivex.Flowable
import io.reactivex.Single

/** The user's play box list looked up by play; implemented by [MyPlayBoxDao2]. */
abstract class MyPlayBoxDao {
    abstract fun deleteByPlayId(playId: Int)

    abstract fun observeMyPlayBoxes(): Flowable<List<PlayBoxEntity>>

    abstract fun existsByPlayId(playId: Int): Single<Boolean>

    fun deleteByPlayBoxId(playId: Int) = deleteByPlayId(playId)

    fun observeAll(): Flowable<List<PlayBoxEntity>> = observeMyPlayBoxes()

    fun contains(playId: Int): Single<Boolean> = existsByPlayId(playId)
}
