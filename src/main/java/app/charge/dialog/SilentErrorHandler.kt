/*
 * Discards any Throwable without logging it, the same as IgnoreErrorHandler.
 */
package app.charge.dialog

internal object SilentErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
