/*
 * Runs Kakao sign-in and the profile fetch through UserApiClient, reporting from the SDK's own
 * callbacks rather than from activity results. start picks KakaoTalk login when
 * isKakaoTalkLoginAvailable is true and Kakao account login otherwise, with one shared callback
 * for both. create and handleActivityResult do nothing, and destroy only clears the stored
 * context.
 */
package sns

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient

/** Kakao sign-in through the Kakao SDK's UserApiClient; the access token goes to [listener]. */
class KakaoLogin(private val listener: LoginListener) {

    private var context: Context? = null

    fun create() {}

    fun init() = create()

    fun start(activity: Activity) {
        context = activity
        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            when {
                // Checked before the general error case so that a user cancel reaches onCancel
                // instead of onError; a non-Exception Throwable is wrapped, and with neither error
                // nor token nothing is reported.
                error is ClientError && error.reason == ClientErrorCause.Cancelled -> listener.onCancel()
                error != null -> listener.onError(error as? Exception ?: Exception(error))
                token != null -> listener.onToken(token.accessToken)
            }
        }
        val client = UserApiClient.instance
        if (client.isKakaoTalkLoginAvailable(activity)) {
            client.loginWithKakaoTalk(activity, callback = callback)
        } else {
            client.loginWithKakaoAccount(activity, callback = callback)
        }
    }

    fun startLogin(activity: Activity) = start(activity)

    /** The Kakao SDK delivers its results through its own callbacks, not activity results. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /** Fetches the signed-in user's id, e-mail and nickname. */
    fun login(callback: SnsCallback) {
        UserApiClient.instance.me { user, error ->
            if (user == null || error != null) {
                callback.onError(error as? Exception ?: Exception(error))
            } else {
                // The numeric id becomes a string; email and nickname are null when the account or
                // profile is absent.
                callback.onSuccess(user.id.toString(), user.kakaoAccount?.email,
                    user.kakaoAccount?.profile?.nickname)
            }
        }
    }

    fun destroy() {
        context = null
    }

    fun dispose() = destroy()
}
