/*
 * Turns ApiService calls into Singles that run on the IO scheduler. Package details are kept in
 * memory per id, so repeated getPackage calls reuse the first successful fetch. Cart-item and
 * order creation are never cached and send a new request on each subscription.
 */
package app.packagedetail

import android.util.SparseArray
import app.api.ApiService
import app.language.Schedulers
import io.reactivex.Single
import com.renneza.rest.model.packages.OrderItemResp
import com.renneza.rest.model.packages.OrderParam
import com.renneza.rest.model.packages.OrderResp
import com.renneza.rest.model.packages.PackageJson

class PackageRepository(
        private val apiService: ApiService,
        private val schedulers: Schedulers) {


    /**
     * Filled by doOnSuccess on the IO scheduler and read at subscription time, so every access
     * locks on it.
     */
    private val cache = SparseArray<PackageJson>()

    fun getPackage(packageId: Int): Single<PackageJson> = Single.defer {
        // Serve the cached package if present, otherwise fetch and cache it
        synchronized(cache) { cache[packageId] }?.also { return@defer Single.just(it) }

        apiService.getPackageDetail(packageId)
                .subscribeOn(schedulers.ioThread)
                .firstOrError()
                .map { it.data }
                .doOnSuccess { synchronized(cache) { cache.put(packageId, it) } }
    }

    fun fetchOrderItem(packageId: Int, quantity: Int, optionId: Int?): Single<OrderItemResp> =
            apiService.createOrderItem(OrderParam(packageId, quantity, optionId))
                    .subscribeOn(schedulers.ioThread)
                    .firstOrError()

    fun fetchOrder(packageId: Int, quantity: Int, optionId: Int?): Single<OrderResp> =
            apiService.createOrder(OrderParam(packageId, quantity, optionId))
                    .subscribeOn(schedulers.ioThread)
                    .firstOrError()
}
