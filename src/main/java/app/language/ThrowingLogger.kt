package app.language

/**
 * Throws [Exception] instead of logging it.
 */
class ThrowingLogger : Logger {
    override fun log(message: String?, tag: String?, throwable: Throwable?) {
        // With no throwable, the tag, possibly null, becomes the exception message.
        throw (throwable ?: IllegalStateException(tag))
    }
}
