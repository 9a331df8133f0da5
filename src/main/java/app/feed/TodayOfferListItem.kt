/*
 * A titled row of offer cards, each card holding an id, image address and price figures kept as
 * display strings. Both the row and its nested card class use value equality over all fields, so a
 * row equals another only when its title matches and its cards match one by one in the same order.
 */
package app.feed

class TodayOfferListItem(
    val title: String,
    val contents: List<TodayOfferContent>
) : DiffableItem {

    /**
     * The row does not override areItemsTheSame, so its identity follows the DiffableItem default
     * while this equals decides content changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodayOfferListItem) return false

        if (title != other.title) return false
        if (contents != other.contents) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + contents.hashCode()
        return result
    }

    override fun toString(): String {
        return "TodayOfferListItem(title=$title, contents=$contents)"
    }

    /**
     * Discount and prices are strings, so they are compared as text; e.g. "10%" and "10.0%" count
     * as different.
     */
    class TodayOfferContent(
        val id: Int,
        val imageUrl: String,
        val title: String,
        val discountRate: String,
        val salesPrice: String,
        val originalPrice: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TodayOfferContent) return false

            if (id != other.id) return false
            if (imageUrl != other.imageUrl) return false
            if (title != other.title) return false
            if (discountRate != other.discountRate) return false
            if (salesPrice != other.salesPrice) return false
            if (originalPrice != other.originalPrice) return false

            return true
        }

        /**
         * Starts from id and folds each string field in turn, matching exactly the fields that
         * equals compares.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + discountRate.hashCode()
            result = 31 * result + salesPrice.hashCode()
            result = 31 * result + originalPrice.hashCode()
            return result
        }

        override fun toString(): String {
            return "Content(id=$id, imageUrl=$imageUrl, title=$title, discountRate=$discountRate, salesPrice=$salesPrice, originalPrice=$originalPrice)"
        }

    }

}
