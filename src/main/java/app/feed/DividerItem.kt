package app.feed

/**
 * A single shared divider row between feed sections.
 */
object DividerItem : DiffableItem
