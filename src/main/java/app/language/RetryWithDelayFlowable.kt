/*
 * Does the Flowable counterpart of RetryWithDelay and fits Flowable.retryWhen. Each error goes to
 * RetryPolicy.retryOrFail, which returns either a Flowable timer that triggers a resubscribe or a
 * Flowable error that stops retrying with the original throwable.
 */
package app.language

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * On exception retries a Flowable source after a delay.
 *
 * @see RetryPolicy
 */
class RetryWithDelayFlowable(
    count: Int,
    delay: Int,
) : Function<Flowable<out Throwable?>, Publisher<*>> {
    private val backoff: RetryPolicy<Publisher<*>>

    /**
     * Creates the policy once per instance, so the attempt state it keeps is shared by every error
     * this function sees.
     */
    init {
        backoff = RetryPolicy<Publisher<*>>(count, delay)
    }

    override fun apply(attempts: Flowable<out Throwable?>): Publisher<*> {
        return attempts.flatMap(Function { throwable: Throwable ->
            backoff.retryOrFail(
                throwable,
                { l: Long, timeUnit: TimeUnit -> Flowable.timer(l, timeUnit) },
                { Flowable.error<Any?>(throwable) })
        })
    }
}
