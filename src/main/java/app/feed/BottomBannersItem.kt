/*
 * A banner list row whose equality covers only position and items, so it never equals a
 * TopBannersItem holding the same banners.
 */
package app.feed

class BottomBannersItem(
    override val position: Int = 0,
    override val items: List<BannerItem> = emptyList()
) : BannerItemList(
    position = position,
    items = items
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomBannersItem) return false

        if (position != other.position) return false
        // The lists are compared element by element with BannerItem.equals, so the same banners in
        // another order are not equal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "BottomBannersItem(position=$position, items=$items)"
    }

}
