/*
 * Stand-in for the Kakao SDK (com.kakao.sdk:v2-user), which no registry here serves: only the
 * members the app calls, with the real names and shapes. There is no Kakao account on this
 * machine, so every sign-in answers "not signed in" (ClientError TokenNotFound).
 */
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.model.User

class UserApiClient {

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(
        context: Context,
        requestCode: Int = 10012,
        nonce: String? = null,
        channelPublicIds: List<String>? = null,
        serviceTerms: List<String>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit,
    ) = callback(null, notSignedIn())

    fun loginWithKakaoAccount(
        context: Context,
        prompts: List<Any>? = null,
        loginHint: String? = null,
        nonce: String? = null,
        channelPublicIds: List<String>? = null,
        serviceTerms: List<String>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit,
    ) = callback(null, notSignedIn())

    fun me(secureReSource: Boolean = true, callback: (user: User?, error: Throwable?) -> Unit) =
        callback(null, notSignedIn())

    fun logout(callback: (error: Throwable?) -> Unit) = callback(null)

    private fun notSignedIn() = ClientError(ClientErrorCause.TokenNotFound, "not signed in")

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
