package app.feed

/**
 * Base interface for list items that can be compared when diffing.
 */
sealed interface DiffableItem {
    fun areItemsTheSame(other: DiffableItem): Boolean {
        // Default identity is class only: any two items of one class match.
        return this::class.java == other::class.java
    }

    fun getChangePayload(newItem: DiffableItem): Any? {
        return null
    }

    fun areContentsTheSame(other: DiffableItem): Boolean {
        return this == other
    }
}
