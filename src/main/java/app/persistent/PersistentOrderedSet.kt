/*
 * A set where `add` and `remove` return new sets instead of mutating.
 */
package app.persistent

interface PersistentOrderedSet<E> : PersistentSet<E>, PersistentCollection<E> {
    fun add(element: E): PersistentOrderedSet<E>
    fun remove(element: E): PersistentOrderedSet<E>
}
