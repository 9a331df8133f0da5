/*
 * Initial login flags, all off; the default lambda changes none.
 */
package app.config

class LoginBuilder {
    var facebook: Boolean = false
    var kakao: Boolean = false
    var weChat: Boolean = false
}
