/*
 * Four abstract operations on purchased packages are declared. loadByPackageId and
 * observePlayBoxes both forward to observePlayBoxesOfPackage, and observePackage forwards to
 * observePackagePlayBox, so each forwarding name returns the same stream as its target.
 */
package app.content.dao

import app.entity.MyPackagePlayBoxEntity
import app.entity.PackagePlayBoxEntity
import app.entity.PlayBoxEntity
import io.reactivex.Flowable

/** Purchased packages and their ordered play boxes; implemented by [PackagePlayBoxDao2]. */
abstract class PackagePlayBoxDao {
    abstract fun observePackagePlayBox(id: Int): Flowable<PackagePlayBoxEntity>

    abstract fun observePlayBoxesOfPackage(packagePlayBoxId: Int): Flowable<List<PlayBoxEntity>>

    /**
     * This writes the user's ownership row; insertPackagePlayBox writes the package itself.
     */
    abstract fun insertMyPackagePlayBox(entity: MyPackagePlayBoxEntity)

    abstract fun insertPackagePlayBox(entity: PackagePlayBoxEntity)

    fun loadByPackageId(packagePlayBoxId: Int): Flowable<List<PlayBoxEntity>> = observePlayBoxesOfPackage(packagePlayBoxId)

    fun observePlayBoxes(packagePlayBoxId: Int): Flowable<List<PlayBoxEntity>> = observePlayBoxesOfPackage(packagePlayBoxId)

    fun observePackage(id: Int): Flowable<PackagePlayBoxEntity> = observePackagePlayBox(id)
}
