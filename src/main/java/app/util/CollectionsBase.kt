/*
 * Declares an open internal class adding no members to CollectionsCore.
 */
package app.util

internal open class CollectionsBase : CollectionsCore()
