package app.language

import io.reactivex.Single

/**
 * Retries the source on error using [RetryWithDelayFlowable]
 * with [maxRetries] and [delayMillis].
 */
fun <T> Single<T>.retryWith(maxRetries: Int = 2, delayMillis: Int = 1000): Single<T> {
    // Each call builds its own handler instance for this chain.
    val rxPolicy = RetryWithDelayFlowable(maxRetries, delayMillis)
    return this.retryWhen(rxPolicy)
}
