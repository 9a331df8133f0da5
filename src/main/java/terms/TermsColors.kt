/*
 * Holds the fixed opaque Compose colors for the terms screen, two of them private to this object.
 */
package terms

import androidx.compose.ui.graphics.Color

object TermsColors {
    val backgroundColor: Color = Color(0xFFEB784B)
    private val disabledColor: Color = Color(0xFF6EC8B4)
    val accentColor: Color = Color(0xFFB3B3B3)
    val borderColor: Color = Color(0xFFECECEC)
    val textColor: Color = Color.Black
    private val hintColor: Color = Color(0xFFD5D5D5)
}
