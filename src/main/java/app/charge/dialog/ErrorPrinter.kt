/*
 * Handles a Throwable by printing its stack trace to standard error.
 */
package app.charge.dialog

internal object ErrorPrinter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
