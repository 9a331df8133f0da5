package app.feed

/**
 * Shown in place of the daily feed while no kid age is known (page size 0).
 */
object EmptyFeedNoAgeItem : DiffableItem
