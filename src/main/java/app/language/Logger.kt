package app.language

/**
 * Receives messages and errors to report.
 */
interface Logger {

    fun log(message: String? = null, tag: String? = null, throwable: Throwable? = null)

    companion object {
        // Every logger created here throws whatever it is given instead of recording it.
        fun create(): Logger {
            return ThrowingLogger()
        }

        /**
         * The shared logger: messages and errors go to Logcat, nothing is thrown.
         */
        val factory: Logger = object : Logger {
            override fun log(message: String?, tag: String?, throwable: Throwable?) {
                android.util.Log.e(tag ?: "Logger", message ?: "", throwable)
            }
        }
    }

}
