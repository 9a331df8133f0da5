/*
 * Stores values under Long keys kept in ascending order in two parallel arrays, where a null value
 * marks a dead slot. get and replace find a key by binary search over the first size entries, so
 * that order is a precondition of the constructor. put leaves this map as it is and returns a new
 * compacted map. replace writes into the existing values array.
 */
package cache

internal class LongSparseMap(
    private val size: Int,
    private val keys: LongArray,
    private val values: Array<Any?>,
) {
    // Returns the index of key, or a negative value when it is absent.
    private fun indexOfKey(key: Long): Int {
        if (size == 0) return -1
        var lo = 0
        var hi = size - 1
        // With a single key the loop is skipped. The result is 0 on a match, -2 when the stored
        // key is larger and -1 when it is smaller. Callers only test the sign.
        if (hi == 0) return when {
            keys[0] == key -> 0
            keys[0] > key -> -2
            else -> -1
        }
        while (lo <= hi) {
            // The unsigned shift halves the sum without turning it negative if lo + hi overflows
            // Int.
            val mid = (lo + hi).ushr(1)
            val cmp = keys[mid] - key
            when {
                cmp < 0 -> lo = mid + 1
                cmp > 0 -> hi = mid - 1
                else -> return mid
            }
        }
        // Encodes the insertion point as a negative number, so lo = 2 gives -3. Even lo = 0 gives
        // -1, never a valid index.
        return -(lo + 1)
    }

    fun get(key: Long): Any? {
        val index = indexOfKey(key)
        return if (index < 0) null else values[index]
    }

    /**
     * Copies live entries in key order, puts the new pair before the first larger key, and drops
     * null-valued slots. For keys [1,3,5] with values [a,null,c], put(4,x) gives [1,4,5] with
     * [a,x,c].
     */
    fun put(key: Long, value: Any?): LongSparseMap {
        val heuristicSize = size
        val deadCount: Int
        // Despite its name, deadCount holds the number of non-null values. Adding one for the new
        // key gives the exact length of the result arrays.
        val resultSize = values.count { it != null }.also { deadCount = it } + 1
        val resultKeys = LongArray(resultSize)
        val resultValues = arrayOfNulls<Any?>(resultSize)

        var srcIndex = 0
        var dstIndex = 0
        if (resultSize > 1) {
            while (dstIndex < resultSize && srcIndex < heuristicSize) {
                val srcKey = keys[srcIndex]
                val srcValue = values[srcIndex]
                when {
                    srcKey > key -> {
                        resultKeys[dstIndex] = key
                        resultValues[dstIndex] = value
                        ++dstIndex
                        // srcIndex is not advanced here, so the larger key that triggered the
                        // insert is copied by the second loop.
                        break
                    }
                    srcValue != null -> {
                        resultKeys[dstIndex] = srcKey
                        resultValues[dstIndex] = srcValue
                        ++dstIndex
                    }
                }
                srcIndex++
            }

            // No larger key was met, so the new pair goes in the last slot. That slot is index
            // deadCount, the count of live entries.
            if (srcIndex == heuristicSize) {
                resultKeys[deadCount] = key
                resultValues[deadCount] = value
            } else {
                while (dstIndex < resultSize) {
                    val srcKey = keys[srcIndex]
                    val srcValue = values[srcIndex]
                    if (srcValue != null) {
                        resultKeys[dstIndex] = srcKey
                        resultValues[dstIndex] = srcValue
                        ++dstIndex
                    }
                    ++srcIndex
                }
            }
        } else {
            // No live entries remain, so the result holds only the new pair.
            resultKeys[0] = key
            resultValues[0] = value
        }
        return LongSparseMap(resultSize, resultKeys, resultValues)
    }

    // unlike put, this does not add new values
    fun replace(key: Long, value: Any?): Boolean = indexOfKey(key).let { idx ->
        idx >= 0 && idx.also { values[idx] = value } != -1
    }
}
