/*
 * Provides a comparison that puts nulls first, and a shared natural-order comparator typed for any
 * Comparable element.
 */
package app.comparison

fun <T: Comparable<*>> compareNullsFirst(a: T?, b: T?) : Int {
    if (a === b) return 0// null === null travels here too
    if (a == null) return -1
    if (b == null) return 1

    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any?>).compareTo(b)
}

/**
 * Each call returns the same NaturalOrderComparator object, cast to the requested type.
 */
@Suppress("UNCHECKED_CAST")
fun <T: Comparable<T>> naturalOrder() : Comparator<T> = NaturalOrderComparator as Comparator<T>
