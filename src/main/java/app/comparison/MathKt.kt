/*
 * Returns the largest or smallest of one or more floats by folding kotlin.math max or min over the
 * extra values.
 */
package app.comparison

fun maxOf(f: Float, vararg other: Float) : Float {
    var max = f
    for (value in other) max = kotlin.math.max(max, value)
    return max
}

fun minOf(f: Float, vararg other: Float) : Float {
    var min = f
    for (value in other) min = kotlin.math.min(min, value)
    return min
}
