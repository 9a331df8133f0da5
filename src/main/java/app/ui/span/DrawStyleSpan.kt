/*
 * Applies a fill or stroke drawing style to the text paint under the span. A stroke style copies
 * its width, miter, join, cap and optional path effect onto the paint, and the two private mappers
 * convert the join and cap.
 */
package app.ui.span

import Y.S1_2
import Y.T1_2
import Y.U_2
import a0.h_2
import a0.l_2
import a0.m_2
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class DrawStyleSpan(private val style: h_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return
        // A style value that matches neither branch leaves the paint as it was.
        when (style) {
            l_2.a -> paint.style = Paint.Style.FILL
            is m_2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.e()
                paint.strokeMiter = style.c()
                paint.strokeJoin = style.b().toStrokeJoin()
                paint.strokeCap = style.a().toStrokeCap()
                // A null path effect is written as null, which clears any effect the paint already
                // had.
                paint.pathEffect = style.d()?.let { U_2.a(it) }
            }
        }
    }

    private fun Int.toStrokeCap(): Paint.Cap {
        return when {
            // Values that match none of the three fall back to BUTT; the join mapper below
            // likewise falls back to MITER.
            S1_2.e(this, S1_2.a.a()) -> Paint.Cap.BUTT
            S1_2.e(this, S1_2.a.b()) -> Paint.Cap.ROUND
            S1_2.e(this, S1_2.a.c()) -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    private fun Int.toStrokeJoin(): Paint.Join {
        return when {
            T1_2.e(this, T1_2.a.b()) -> Paint.Join.MITER
            T1_2.e(this, T1_2.a.c()) -> Paint.Join.ROUND
            T1_2.e(this, T1_2.a.a()) -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }
}
