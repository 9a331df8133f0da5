/*
 * A section header row tagged by content type, with optional text and a count that default to
 * empty and zero.
 */
package app.feed

class ContentHeaderItem(
    val contentType: ContentType,
    val text: String = "",
    val count: Int = 0
) : DiffableItem {

    /**
     * Identity rests on contentType alone, so a header whose text or count changed is still the
     * same row, while equals below reports that its content changed.
     */
    override fun areItemsTheSame(other: DiffableItem): Boolean {
        return other is ContentHeaderItem && other.contentType == contentType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentHeaderItem) return false

        if (contentType != other.contentType) return false
        if (text != other.text) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentType.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "ContentHeaderItem(contentType=$contentType, text=$text, count=$count)"
    }

}
