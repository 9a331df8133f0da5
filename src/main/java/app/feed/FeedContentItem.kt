/*
 * One article row in the feed, with image, category, title, body, date and link held as strings.
 * Row identity is the id alone while equals compares every field, so an edited title or date keeps
 * the row but flags its content as changed.
 */
package app.feed

class FeedContentItem(
    val id: Int,
    val imageUrl: String,
    val category: String,
    val title: String,
    val content: String,
    val date: String,
    val link: String
) : DiffableItem {

    /**
     * Any other type, or a FeedContentItem with another id, is a different row.
     */
    override fun areItemsTheSame(other: DiffableItem): Boolean {
        return other is FeedContentItem && other.id == id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedContentItem) return false

        if (id != other.id) return false
        if (imageUrl != other.imageUrl) return false
        if (category != other.category) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (date != other.date) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Folds id first, then each string in declaration order, matching the fields that equals
     * checks.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedContentItem(id=$id, imageUrl=$imageUrl, category=$category, title=$title, content=$content, date=$date, link=$link)"
    }

}
