package app.language

import java.util.concurrent.TimeUnit

/**
 * Decides whether the upstream should be retried.
 */
internal class RetryPolicy<T>(private val maxRetries: Int, private val delayMillis: Int) {

    private var retryCount: Int = 0

    fun retryOrFail(
            throwable: Throwable,
            onRetry: (time: Long, delayTimeUnit: TimeUnit) -> T,
            onError: (error: Throwable) -> T
    ): T {
        // The count never resets, so one instance allows maxRetries - 1 retries in total; with
        // maxRetries 2, that is one retry.
        retryCount++

        return if (retryCount < maxRetries) { // When this condition is true, retry the source.
            onRetry(delayMillis.toLong(), TimeUnit.MILLISECONDS)
        } else { // Max retries hit. Just pass the error along.
            onError(throwable)
        }
    }
}
