/*
 * Enumerates the five consent kinds, with helpers that return a fresh full or empty EnumSet on
 * each call.
 */
package terms

import java.util.EnumSet

enum class TermsType {
    OVER14,
    TERMS,
    PRIVACY_REQUIRED,
    PRIVACY_OPTIONAL,
    MARKETING;

    companion object {
        fun allTypes(): EnumSet<TermsType> = EnumSet.allOf(TermsType::class.java)

        fun noneTypes(): EnumSet<TermsType> = EnumSet.noneOf(TermsType::class.java)
    }
}
