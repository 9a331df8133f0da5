/*
 * Redeems a code through the API, keeping only success or failure.
 */
package app.packagedetail

import app.api.PackageApi
import io.reactivex.Completable

class CodeRedeemer(private val api: PackageApi) {
    fun redeem(code: String): Completable {
        return api.redeem(code)
            .ignoreElement()
    }
}
