/*
 * Initial invite flags; the default lambda then sets enabled to false.
 */
package app.config

class InviteBuilder {
    var enabled: Boolean = true
    var checkPhone: Boolean = false
}
