/*
 * Adds common headers to each outgoing OkHttp request: a JSON Accept header, a fixed User-Agent,
 * an Accept-Language from the stored language when one is set, and user email and token headers
 * when both are stored. The original request object is left as it is, and a rebuilt copy goes on
 * down the chain.
 */
package app.api

import android.content.Context
import app.data.SharedData
import app.language.LanguageManager
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val context: Context,
    private val sharedData: SharedData
) : Interceptor {

    private data class Auth(val email: String, val token: String)

    private fun getAcceptLanguage() : String? {
        return LanguageManager.getLanguage(context)?.code
    }

    private fun getAuth() : Auth? {
        val email = sharedData["user_mail"]
        val token = sharedData["auth_token"]

        // Both values must be present and non-empty, so a stored email without a token sends no
        // auth headers at all.
        if (email == null || email.isEmpty() || token == null || token.isEmpty()) {
            return null
        }

        return Auth(email, token)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()
        // header() replaces any earlier value with the same name rather than adding a second one.
        requestBuilder.header("Accept", "application/json")
        requestBuilder.header("User-Agent", "renneza Android/1.0")

        val lang = getAcceptLanguage()
        if (lang != null) {
            requestBuilder.header("Accept-Language", lang)
        }

        val auth = getAuth()
        if (auth != null) {
            val (email, token) = auth

            requestBuilder.header("X-User-Email", email)
            requestBuilder.header("X-User-Token", token)
        }

        return chain.proceed(requestBuilder.build())
    }
}
