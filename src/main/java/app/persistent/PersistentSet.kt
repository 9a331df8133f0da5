/*
 * A read-only set that is also a persistent collection.
 */
package app.persistent

interface PersistentSet<E> : Set<E>, PersistentCollection<E> {
}
