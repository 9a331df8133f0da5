/*
 * Initial home flags, kept as they are by the default lambda.
 */
package app.config

class HomeBuilder {
    var todayOffer: Boolean = false
    var test: Boolean = false
}
