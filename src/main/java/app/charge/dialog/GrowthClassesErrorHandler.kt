/*
 * Logs a failure to fetch growth classes to CrashLogger under the GrowthClassLanding tag.
 */
package app.charge.dialog

import app.language.CrashLogger

internal object GrowthClassesErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        CrashLogger.logError("GrowthClassLanding", "error to get growthClasses", error)
    }
}
