/*
 * Fits Observable.retryWhen. Each error from the attempts stream goes to RetryPolicy.retryOrFail
 * together with two factories: a timer, whose emission makes retryWhen resubscribe, and an error,
 * which ends retrying with the original throwable.
 */
package app.language

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * On exception retries an Observable source after a delay.
 *
 * @see RetryPolicy
 */
class RetryWithDelay(
    private val count: Int,
    private val delay: Int,
) : Function<Observable<out Throwable?>, Observable<*>> {
    private val backoff = RetryPolicy<Observable<*>>(count, delay)

    override fun apply(attempts: Observable<out Throwable?>): Observable<*> {
        // flatMap handles each failure separately, so the single backoff instance sees every
        // attempt in order.
        return attempts.flatMap(Function { throwable: Throwable ->
            backoff.retryOrFail(
                throwable,
                { l: Long, timeUnit: TimeUnit -> Observable.timer(l, timeUnit) },
                { Observable.error<Any?>(throwable) })
        })
    }
}
