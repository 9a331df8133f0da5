/*
 * Accepts every Long value, for places that need a filter which rejects nothing.
 */
package app.charge.dialog

internal object AlwaysTruePredicate : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean {
        return true
    }
}
