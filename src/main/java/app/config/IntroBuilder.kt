/*
 * Initial intro flag, which the default lambda leaves unchanged.
 */
package app.config

class IntroBuilder {
    var permission: Boolean = false
}
