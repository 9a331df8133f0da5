/*
 * Placeholder row per content type, identified by its type value.
 */
package app.feed

data class LazyHintItem(val type: ContentType) : DiffableItem {
    override fun areItemsTheSame(other: DiffableItem): Boolean = this == other
}
