package app.content.dao

import app.entity.MobileKeyEntity

/** The signed-in user's push mobile keys; implemented by [MobileKeyDaoImpl]. */
abstract class MobileKeyDao {
    abstract fun insert(mobileKey: MobileKeyEntity)

    abstract fun deleteAll()

    abstract fun getAll(): List<MobileKeyEntity>

    /** Replaces the stored keys with [mobileKeys]. */
    open fun saveAll(mobileKeys: List<MobileKeyEntity>) {
        deleteAll()
        mobileKeys.forEach { insert(it) }
    }

    fun insertAll(mobileKeys: List<MobileKeyEntity>) = saveAll(mobileKeys)
}
