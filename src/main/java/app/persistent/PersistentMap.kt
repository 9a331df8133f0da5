/*
 * A read-only map whose mutable builder produces a new persistent map.
 */
package app.persistent

interface PersistentMap<K, V> : Map<K, V> {
    fun builder(): Builder<K, V>

    interface Builder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMap<K, V>
    }
}
