/*
 * Chooses the app language and applies it to a Context. The choice comes first from a code saved
 * in SharedData under the "language" key. Without a saved code, it falls back to the system
 * locales, normalized to Language codes. applyLanguage turns the chosen language into a Locale,
 * sets it as the JVM default and returns a context built with that locale.
 */
package app.language

import app.data.SharedData
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

internal object LanguageManager {
    private val allLanguages by lazy {
        Language.values()
    }

    private val supportedLanguageCodes by lazy {
        allLanguages.map { it.code }
    }

    /**
     * Maps a locale code back to its Language code, so "in" becomes "id". Unknown codes such as
     * "en" pass through unchanged.
     */
    private fun normalizeCode(code: String) =
        allLanguages.find { it.localeCode == code }?.code ?: code

    private fun fallbackLanguage(context: Context): Language? {
        val code = pickBestLocaleLanguage(context)
        // This is null when the best system code is not a supported language.
        return Language.findByCode(code)
    }

    // Prefers the first supported system language, otherwise the first system language.
    private fun pickBestLocaleLanguage(context: Context): String {
        val locales = context.getSystemLocales().map { normalizeCode(it.language) }
        // The Boolean key makes supported codes rank above unsupported ones, and maxByOrNull keeps
        // the first of equal keys. For example, [en, in, ko] becomes [en, id, ko] and yields id.
        // With no supported code, it yields en. An empty locale list makes the !! throw.
        return locales.maxByOrNull { it in supportedLanguageCodes }!!
    }

    @JvmStatic
    fun getLanguage(context: Context) = getSavedLanguage(context) ?: fallbackLanguage(context)

    private fun Context.getSystemLocales(): List<Locale> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            with(resources.configuration.locales) {
                (0 until size()).map { get(it) }
            }
        } else {
            listOf(resources.configuration.locale)
        }
    }

    private fun getSavedLanguage(context: Context): Language? = getSavedLanguageCode(context)?.let {
        Language.findByCode(it)
    }

    private fun getSavedLanguageCode(context: Context): String? = getPreferenceStore(context).getString(keyLanguage)

    private fun getPreferenceStore(context: Context): SharedData {
        return SharedData(context)
    }

    @JvmStatic
    fun saveLanguage(context: Context, language: Language) {
        // Stores code, not localeCode, so findByCode can read it back.
        getPreferenceStore(context).putString(keyLanguage, language.code)
    }

    @JvmStatic
    fun applyLanguage(context: Context): Context = context.applyLanguage()

    @JvmName("applyLanguageTo")
    fun Context.applyLanguage(): Context {
        // With no saved or supported language, the original context is returned untouched.
        val language = getLanguage(this)
            ?: return this
        val locale = Locale(language.localeCode)
        // This changes the process-wide default, not only the returned context.
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        // Callers must use the returned context; the argument itself is not reconfigured.
        return createConfigurationContext(config)
    }

    private const val keyLanguage = "language"
}
