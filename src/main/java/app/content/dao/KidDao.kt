package app.content.dao

import app.entity.KidEntity

/** The signed-in user's kids; implemented by [KidDaoImpl]. */
abstract class KidDao {
    abstract fun insert(kid: KidEntity)

    abstract fun deleteAll()

    abstract fun getAll(): List<KidEntity>

    /** Replaces the stored kids with [kids], kept in the given order. */
    open fun saveAll(kids: List<KidEntity>) {
        deleteAll()
        kids.forEach { insert(it) }
    }

    fun insertAll(kids: List<KidEntity>) = saveAll(kids)
}
