/*
 * Three abstract queries are declared, and a subclass implements them. Each of the four concrete
 * methods only forwards to one of these queries under another name, so any change in behaviour
 * belongs in that subclass.
 */
package app.content.dao

import app.entity.GrowthClassPlayBoxEntity
import app.entity.PlayBoxEntity
import io.reactivex.Flowable

/** The ordered play boxes of each growth class; implemented by [GrowthClassPlayBoxDaoImpl]. */
abstract class GrowthClassDao {
    abstract fun insert(pb: GrowthClassPlayBoxEntity)

    abstract fun deleteByGrowthClassId(growthClassId: Int)

    abstract fun getPlayBoxesByGrowthClassId(growthClassId: Int): Flowable<List<PlayBoxEntity>>

    fun insertPlayBox(pb: GrowthClassPlayBoxEntity) = insert(pb)

    fun deletePlayBoxes(growthClassId: Int) = deleteByGrowthClassId(growthClassId)

    /**
     * Both getPlayBoxes and loadByGrowthClassId return the same query's stream.
     */
    fun getPlayBoxes(growthClassId: Int): Flowable<List<PlayBoxEntity>> = getPlayBoxesByGrowthClassId(growthClassId)

    fun loadByGrowthClassId(growthClassId: Int): Flowable<List<PlayBoxEntity>> = getPlayBoxesByGrowthClassId(growthClassId)
}
