/*
 * Prints a Throwable's stack trace to standard error, the same as ErrorPrinter.
 */
package app.charge.dialog

internal object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
