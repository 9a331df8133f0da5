/*
 * Matches list items that are GrowthSubclassJson, ignoring the list and the position it is given.
 */
package app.charge.dialog

import com.renneza.rest.model.growth_class.GrowthSubclassJson

internal object GrowthSubclassPredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is GrowthSubclassJson
    }
}
