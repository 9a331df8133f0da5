/*
 * Maps the language returned by getLanguage to one of the AppConfigs presets. The extension
 * function and both ConfigResolver entry points for Java all run the same lookup.
 */
package app.language

import android.content.Context
import app.config.AppConfig

/**
 * Resolves the appropriate AppConfig based on the current language
 */
fun Context.resolve(): AppConfig {
    val language = getLanguage()
    return resolveLanguage(language)
}
fun resolveLanguage(language: Language?): AppConfig {
    // The when has no else branch, so it must cover every Language value plus null. Adding a
    // language therefore fails to compile until it is mapped here.
    return when (language) {
        Language.Korean -> AppConfigs.fullConfig
        Language.Indonesian -> AppConfigs.testConfig
        Language.Chinese -> AppConfigs.basicConfig
        null -> AppConfigs.minimalConfig
    }
}

object ConfigResolver {
    @JvmStatic
    fun resolve(context: Context): AppConfig = context.resolve()

    /**
     * Does the same thing as resolve; both simply delegate to the extension function.
     */
    @JvmStatic
    fun get(context: Context): AppConfig = context.resolve()
}
