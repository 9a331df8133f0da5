/*
 * Supplies, once per subscription, the package the detail tabs show.
 */
package app.packagedetail

import com.renneza.rest.model.packages.PackageJson
import io.reactivex.Single

interface PackageProvider {
    fun observePackage(): Single<PackageJson>
}
