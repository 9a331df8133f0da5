/*
 * Shortcut functions that return empty persistent maps and ordered sets, each taken from its
 * default implementation's `empty` factory.
 */
package app.persistent

import app.persistentmap.DefaultPersistentMap
import app.persistentset.DefaultPersistentOrderedSet

fun <K, V> persistentMapOf(): PersistentMap<K, V> {
    return DefaultPersistentMap.empty<K, V>()
}

fun <E> persistentSetOf(): PersistentOrderedSet<E> {
    return DefaultPersistentOrderedSet.empty<E>()
}
