/*
 * Loads one growth class by id and exposes it, the user's coin balance and a purchase call as Rx
 * streams. growthClassFlowable fetches the class on the io scheduler and re-emits that object
 * whenever purchasedSubject emits. The purchase marks the fetched class purchased, pushes true so
 * subscribers receive it again, waits for refreshed user data, then yields the server's message.
 */
package app.growth

import app.api.ApiService
import app.language.RennezaUtil
import app.language.Schedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.Flowable
import io.reactivex.Observable
import com.renneza.rest.model.growth_class.GrowthSubclassJson

class GrowthClassRepository(
        private val growthClassId: Int,
        private val schedulers: Schedulers,
        private val apiService: ApiService) {

    /**
     * The default value makes the class emit once right after loading; the flag's value itself is
     * dropped by the map.
     */
    private val purchasedSubject = BehaviorProcessor.createDefault(false)

    // Re-emits the loaded class every time the purchased flag is pushed
    val growthClassFlowable: Flowable<GrowthSubclassJson> = apiService.getGrowthClassItem(growthClassId)
            .subscribeOn(schedulers.ioThread)
            .map { it.growthClass }
            .flatMapPublisher { growthClass ->
                purchasedSubject
                        .map { growthClass }
            }

    fun observeCoin(): Observable<Double> {
        return RennezaUtil.fetchUserData(false)
                .map { it.coin }
    }

    fun observeResultMessage(): Observable<String> {
        return apiService.purchaseGrowthClass(growthClassId)
                .subscribeOn(schedulers.ioThread)
                .flatMapObservable({ result ->
                    growthClassFlowable.take(1)
                            .toObservable()
                            .doOnNext({ it.purchased = true })
                            .doOnNext { purchasedSubject.onNext(true) }
                            .flatMap { RennezaUtil.fetchUserData(false) }
                            .map { result }
                })
                .map { it.message }
    }
}
