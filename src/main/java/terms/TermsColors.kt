package terms

import graphics.Colors

/**
 * Each color is built once, on first use of the object, from a fully opaque ARGB literal.
 */
object TermsColors {
    val backgroundColor: Long = Colors.fromArgb(0xFFEB784B)
    private val disabledColor: Long = Colors.fromArgb(0xFF6EC8B4)
    val accentColor: Long = Colors.fromArgb(0xFFB3B3B3)
    val borderColor: Long = Colors.fromArgb(0xFFECECEC)
    val textColor: Long = Colors.fromArgb(0xFFF8F8F8)
    private val hintColor: Long = Colors.fromArgb(0xFFD5D5D5)
}
