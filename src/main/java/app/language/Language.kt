/*
 * The app's languages, each with a stored code and a Locale code.
 */
package app.language

enum class Language(
    val code: String,
    val localeCode: String
) {
    Indonesian("id", "in"),
    Chinese("zh", "zh"),
    Korean("ko", "ko")
    ;

    companion object {
        /**
         * Matches code only, never localeCode, and returns null when nothing matches.
         */
        fun findByCode(isoCode: String): Language? {
            return values().firstOrNull { it.code == isoCode }
        }
    }
}
