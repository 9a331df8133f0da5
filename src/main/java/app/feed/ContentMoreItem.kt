/*
 * A "more" row for a content section, carrying an optional extra value of any type.
 */
package app.feed

class ContentMoreItem(
    val contentType: ContentType,
    val other: Any? = null
) : DiffableItem {

    /**
     * Identity is full equality, so any change to contentType or to other makes it a different row
     * rather than an updated one.
     */
    override fun areItemsTheSame(other: DiffableItem): Boolean {
        return this == other
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentMoreItem) return false

        if (contentType != other.contentType) return false
        if (this.other != other.other) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentType.hashCode()
        // A null other adds 0 to the hash.
        result = 31 * result + (other?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentMoreItem(contentType=$contentType, other=$other)"
    }

}
