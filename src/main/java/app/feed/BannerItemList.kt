/*
 * Base for feed rows that carry a positioned list of banners and expose that list as a read-only
 * Collection; every Collection query is answered by items, and contains and size are final so
 * subclasses cannot change them.
 */
package app.feed

abstract class BannerItemList(
    open val position: Int,
    open val items: List<BannerItem>
) : DiffableItem, Collection<BannerItem> {

    final override fun contains(element: BannerItem): Boolean {
        return containsItem(element)
    }

    final override val size: Int get() = itemCount()

    override fun containsAll(elements: Collection<BannerItem>): Boolean {
        return items.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun iterator(): Iterator<BannerItem> {
        return items.iterator()
    }

    private fun containsItem(element: BannerItem): Boolean {
        return items.contains(element)
    }

    private fun itemCount(): Int {
        return items.size
    }

}
