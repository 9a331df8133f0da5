/*
 * A blank spacer row of a given height in dp.
 */
package app.feed

class EmptyContent(
    val heightDp: Int,
) : DiffableItem {

    companion object {

        /**
         * Builds count spacers that are all equal to each other; a count of zero gives an empty
         * list, and a negative count makes List throw.
         */
        fun createList(count: Int, heightDp: Int): List<EmptyContent> {
            return List(count) { EmptyContent(heightDp) }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyContent) return false

        if (heightDp != other.heightDp) return false

        return true
    }

    override fun hashCode(): Int {
        return heightDp
    }

    override fun toString(): String {
        return "EmptyContent(heightDp=$heightDp)"
    }

}
