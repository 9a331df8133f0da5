/*
 * Matches list items that are SectionHeaderItem, whatever the list or position.
 */
package app.charge.dialog

internal object SectionHeaderPredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is SectionHeaderItem
    }
}
