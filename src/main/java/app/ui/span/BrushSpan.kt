/*
 * A span that, on each draw, passes its alpha to h_2.a along with the text paint. It then sets the
 * paint's shader to the one brush.b builds from the current color.
 */
package app.ui.span

import B0.h_2
import H.c1_2
import H.l0_2
import H.m1_2
import X.l_2
import Y.O1_2
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class BrushSpan(brush: O1_2, alpha: Float) : CharacterStyle(), UpdateAppearance {
    // Observable holder, starts out unspecified.
    private val colorState: l0_2<l_2> = c1_2.g(l_2.c(l_2.b.a()), null, 2, null)
    var color: Long
        get() = colorState.value.m()
        set(value) {
            colorState.value = l_2.c(value)
        }
    val brush: O1_2 = brush
    private val alpha = alpha

    // No shader while the value is unspecified or empty.
    private val shaderState: m1_2<Shader> =
        c1_2.d { if (color == l_2.b.a() || l_2.k(color)) null else brush.b(color) }

    override fun updateDrawState(tp: TextPaint) {
        h_2.a(tp, alpha)
        // The value is assigned even when it is null, so in that case text under this span loses
        // any shader the paint already had.
        tp.shader = shaderState.value
    }
}
