package app.language

import c8.p_2
import i8.g_2
import java.util.concurrent.TimeUnit

/**
 * On exception retries an Observable source after a delay.
 *
 * @see RetryPolicy
 */
class RetryWithDelay(
    private val count: Int,
    private val delay: Int,
) : g_2<p_2<out Throwable?>, p_2<*>> {
    /**
     * One policy per instance, so any state it keeps is shared by every source this instance is
     * applied to.
     */
    private val backoff = RetryPolicy<p_2<*>>(count, delay)

    override fun apply(attempts: p_2<out Throwable?>): p_2<*> {
        // Each error goes to the policy with two factories: one taking a delay and unit, one built
        // from the same throwable.
        return attempts.N(g_2 { throwable: Throwable ->
            backoff.retryOrFail(
                throwable,
                { l: Long, timeUnit: TimeUnit -> p_2.J0(l, timeUnit) },
                { p_2.I<Any?>(throwable) })
        })
    }
}
