/*
 * One ranked entry in a content section, with image, title, text, link and a flag for drawing a
 * divider under it. Row identity is the pair of contentType and contentId, while equals compares
 * all eight fields, so a change in rank or divider keeps the row but marks its content as changed.
 */
package app.feed

class ContentItem(
    val contentType: ContentType,
    val contentId: Int,
    val imageUrl: String,
    val rank: Int,
    val title: String,
    val text: String,
    val link: String,
    val bottomDivider: Boolean
) : DiffableItem {

    /**
     * The same contentId under two content types counts as two rows; e.g. id 7 in RECENT_STORIES
     * and id 7 in POPULAR_STORIES are not the same.
     */
    override fun areItemsTheSame(other: DiffableItem): Boolean {
        return when {
            other !is ContentItem -> false
            other.contentType != contentType -> false
            other.contentId != contentId -> false
            else -> true
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentItem) return false

        if (contentType != other.contentType) return false
        if (contentId != other.contentId) return false
        if (imageUrl != other.imageUrl) return false
        if (rank != other.rank) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (link != other.link) return false
        if (bottomDivider != other.bottomDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentType.hashCode()
        result = 31 * result + contentId
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + rank
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + link.hashCode()
        // The Boolean is folded in as 1 or 0 so it joins the hash like the Int fields.
        result = 31 * result + if (bottomDivider) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ContentItem(contentType=$contentType, contentId=$contentId, imageUrl=$imageUrl, rank=$rank, title=$title, text=$text, link=$link, bottomDivider=$bottomDivider)"
    }

}
