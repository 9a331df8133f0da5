/*
 * Holds one zero-size LongSparseMap that empty() hands to every caller.
 */
package cache

internal object EmptyLongSparseMap {
    private val instance = LongSparseMap(
        size = 0,
        keys = longArrayOf(),
        values = emptyArray()
    )
    fun empty() = instance
}
