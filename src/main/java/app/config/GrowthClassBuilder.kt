/*
 * Initial growth class flags; the default lambda then turns enabled off.
 */
package app.config

class GrowthClassBuilder {
    var enabled: Boolean = true
    var creditCard: Boolean = false
}
