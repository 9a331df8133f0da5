/*
 * Presents a backing list as a very long read-only list so a scrolling view can wrap around. get
 * maps any index onto the backing items by remainder, and modulusBase gives a starting position
 * that lands on the first item. Only size and get use the virtual range; the other members
 * delegate straight to the backing list.
 */
package app.ui.delegates

/**
 * Read-only list that repeats its backing items endlessly when it holds more than one.
 */
class ReadOnlyCyclicList<T>(private val backingList: List<T>) : List<T> {

    /**
     * With one item or none there is nothing to cycle, so the real size is reported.
     */
    private val virtualSize = if (backingList.size > 1) {
        Int.MAX_VALUE
    } else {
        backingList.size
    }

    // Position near the middle of the virtual range that maps to the first item
    val modulusBase = if (backingList.isEmpty()) {
        0
    } else {
        // Rounds half of Int.MAX_VALUE down to a multiple of the size. For 3 items, 1073741823 / 3
        // = 357913941, and times 3 that gives 1073741823, which is 0 modulo 3, the first item.
        backingList.size * (Int.MAX_VALUE / 2 / backingList.size)
    }

    override val size: Int
        get() = virtualSize

    override fun contains(element: T): Boolean {
        return backingList.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return backingList.containsAll(elements)
    }

    override fun get(index: Int): T {
        // With 3 items, index 7 reads backing index 1. An empty backing list makes the remainder
        // divide by zero.
        return backingList[index % backingList.size]
    }

    override fun indexOf(element: T): Int {
        return backingList.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return backingList.isEmpty()
    }

    override fun iterator(): Iterator<T> {
        // Walks the backing items once, not the virtual size.
        return backingList.iterator()
    }

    override fun lastIndexOf(element: T): Int {
        return backingList.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<T> {
        return backingList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<T> {
        return backingList.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<T> {
        return backingList.subList(fromIndex, toIndex)
    }
}
