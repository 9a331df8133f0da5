/*
 * Five abstract play-box operations, each also reachable by forwarding names. deleteAll and clear
 * both call deleteAllPlayBoxes, and insert and add both call insertMyPlayBox. update calls
 * updatePlayBox, and observePlayBoxes and source both return observeAllPlayBoxes.
 */
package app.content.dao

import app.entity.MyPlayBoxEntity
import app.entity.PlayBoxEntity
import io.reactivex.Flowable

/** Play boxes and the user's ordered list of them (my_play_boxes); implemented by [PlayBoxDao2]. */
abstract class PlayBoxDao {
    abstract fun deleteAllPlayBoxes()

    abstract fun observeAllPlayBoxes(): Flowable<List<PlayBoxEntity>>

    abstract fun insertMyPlayBox(entity: MyPlayBoxEntity)

    abstract fun insertPlayBox(entity: PlayBoxEntity)

    abstract fun updatePlayBox(entity: PlayBoxEntity)

    fun deleteAll() = deleteAllPlayBoxes()

    fun clear() = deleteAllPlayBoxes()

    fun insert(entity: MyPlayBoxEntity) = insertMyPlayBox(entity)

    fun add(entity: MyPlayBoxEntity) = insertMyPlayBox(entity)

    fun update(entity: PlayBoxEntity) = updatePlayBox(entity)

    fun observePlayBoxes(): Flowable<List<PlayBoxEntity>> = observeAllPlayBoxes()

    fun source(): Flowable<List<PlayBoxEntity>> = observeAllPlayBoxes()
}
