package app.util

import java.util.Collections

/**
 * Returns elements of the original collection that are instances of klass.
 */
public fun <R> Iterable<*>.filterIsInstance(klass: Class<R>): List<R> {
    // Always returns a new list, which is empty for empty input or no matches.
    return filterIsInstanceTo(ArrayList<R>(), klass)
}

/**
 * Appends all elements that are instances of klass to the given [destination].
 */
@Suppress("UNCHECKED_CAST")
public fun <C : MutableCollection<in R>, R> Iterable<*>.filterIsInstanceTo(destination: C, klass: Class<R>): C {
    // isInstance is false for null, so nulls are skipped and the unchecked cast only sees matching
    // elements.
    for (element in this) if (klass.isInstance(element)) destination.add(element as R)
    return destination
}

/**
 * Reverses elements in the list in-place.
 */
public fun <T> MutableList<T>.reverseInPlace(): Unit = Collections.reverse(this)
