/*
 * Swallows any Throwable it is given, with no logging and no rethrow.
 */
package app.charge.dialog

internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
