/*
 * Collection helpers: an empty collection passes the type check, and a null list becomes empty.
 */
package app.ui

fun <T> Collection<*>.containsOnlyInstancesOf(clazz: Class<T>): Boolean =
    all { clazz.isInstance(it) }

fun <T> List<T>?.copyToList(): List<T> = this?.toList().orEmpty()
