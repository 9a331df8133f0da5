package app.language

import c8.f_2
import i8.g_2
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
) : g_2<f_2<out Throwable?>, Publisher<*>> {
    private val backoff: RetryPolicy<Publisher<*>>

    /**
     * One policy per instance, so any state it keeps is shared across every Flowable this
     * transformer is applied to.
     */
    init {
        backoff = RetryPolicy<Publisher<*>>(count, delay)
    }

    override fun apply(attempts: f_2<out Throwable?>): Publisher<*> {
        // Each error goes to the policy with two factories: one taking a delay and unit, one built
        // from the same throwable.
        return attempts.u(g_2 { throwable: Throwable ->
            backoff.retryOrFail(
                throwable,
                { l: Long, timeUnit: TimeUnit -> f_2.W(l, timeUnit) },
                { f_2.p<Any?>(throwable) })
        })
    }
}
