/*
 * Initial my page flag, left unchanged by the default lambda.
 */
package app.config

class MyPageBuilder {
    var guide: Boolean = false
}
