package app.feed

/**
 * Shown in place of the daily feed when it came back empty for a kid with an age.
 */
object EmptyFeedItem : DiffableItem
