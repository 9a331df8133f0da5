package app.util

/**
 * The (empty) base of CollectionsBase.
 */
internal open class CollectionsCore
