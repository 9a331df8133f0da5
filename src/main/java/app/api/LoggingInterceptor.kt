/*
 * Logs each request's HTTP method and full URL at debug level through CrashLogger, then passes the
 * request on unchanged.
 */
package app.api

import app.language.CrashLogger
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        CrashLogger.logDebug("REQUEST", "${request.method} ${request.url}")

        return chain.proceed(request)
    }
}
