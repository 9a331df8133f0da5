/*
 * A single shared placeholder row that never matches any row, itself included, when identities are
 * compared.
 */
package app.feed

object PlaceholderItem : DiffableItem {

    override fun areItemsTheSame(other: DiffableItem): Boolean {
        return false // Never same
    }

}
