/*
 * Matches list items that are UserHeaderItem; a null item never matches.
 */
package app.charge.dialog

internal object UserHeaderItemPredicate : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is UserHeaderItem
    }
}
