/*
 * Marker interface for the read-only collections built in the persistent package.
 */
package app.persistent

interface PersistentCollection<E> : Collection<E> {
}
