/*
 * Implements an immutable set that iterates in insertion order. Each element maps to a
 * PersistentNode holding its neighbours, while first and last mark the two ends of the chain. add
 * and remove build a new map and return a new set, leaving this instance's fields as they are.
 * Adding a present element, or removing an absent one, returns this.
 */
package app.collections

import app.persistent.PersistentMap
import app.persistent.PersistentSet

/**
 * Persistent set that keeps insertion order by linking every element to its
 * previous and next element inside the backing map.
 */
class PersistentOrderedSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentMap<E, PersistentNode>
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        /**
         * Sentinel fills both ends of the single shared empty set; the unchecked cast in getEmpty
         * works because that set holds no element.
         */
        private val EMPTY: PersistentOrderedSet<Any?> = 
            PersistentOrderedSet(Sentinel, Sentinel, PersistentMap.empty())
        
        fun <E> empty() : PersistentSet<E> {
            return getEmpty()
        }

        @Suppress("UNCHECKED_CAST")
        fun <E> getEmpty() : PersistentOrderedSet<E> = EMPTY as PersistentOrderedSet<E>
    }

    override fun add(element: E): PersistentSet<E> {
        // A duplicate keeps its first position; adding it again does not move it to the end.
        if (map.containsKey(element)) return this
        
        // The first element gets a node with no neighbours and becomes both first and last.
        if (isEmpty()) {
            val newMap = map.put(element, PersistentNode())
            return PersistentOrderedSet(element, element, newMap)
        }
        
        // To append C to A,B, node B is rewritten with next=C and C gets a node with prev=B, so C
        // becomes last.
        @Suppress("UNCHECKED_CAST")
        val lastElement: E = last as E
        val lastNode: PersistentNode = map.get(lastElement)!!
        val newMap = map.put(lastElement, lastNode.withNext(element))
            .put(element, PersistentNode(lastElement))

        return PersistentOrderedSet(first, element, newMap)
    }

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): kotlin.collections.Iterator<E> {
        return PersistentSetIterator(first, map)
    }

    override fun remove(element: E): PersistentSet<E> {
        // To remove B from A,B,C, A's next is relinked to C and C's prev to A, while first and
        // last stay A and C.
        val node: PersistentNode = map.get(element) ?: return this
        var newMap = map.remove(element)
        if (node.hasPrev()) {
            @Suppress("UNCHECKED_CAST")
            val prevKey: E = node.prev() as E
            val prevNode: PersistentNode = newMap.get(prevKey)!!

            newMap = newMap.put(prevKey, prevNode.withNext(node.next()) as PersistentNode)
        }

        if (node.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            val nextKey: E = node.next() as E
            val nextNode: PersistentNode = newMap.get(nextKey)!!

            newMap = newMap.put(nextKey, nextNode.withPrev(node.prev()) as PersistentNode)
        }

        // When the removed element had no predecessor, its successor becomes first; when it had no
        // successor, its predecessor becomes last.
        val newFirst: Any? = if (!node.hasPrev()) node.next() else first
        val newLast: Any? = if (!node.hasNext()) node.prev() else last

        return PersistentOrderedSet(newFirst, newLast, newMap)
    }
}
