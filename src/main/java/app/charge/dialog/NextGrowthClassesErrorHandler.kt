/*
 * Logs a failure to fetch the next growth classes to CrashLogger under the GrowthClassLanding tag.
 */
package app.charge.dialog

import app.language.CrashLogger

internal object NextGrowthClassesErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        CrashLogger.logError("GrowthClassLanding", "error to get nextGrowthClasses", error)
    }
}
