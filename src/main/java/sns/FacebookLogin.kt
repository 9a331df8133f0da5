/*
 * Runs Facebook sign-in in order. First, create registers a LoginManager callback that forwards
 * the token string, a cancel or an error to the listener. Next, start asks for public_profile and
 * email, and the host must pass its activity results to handleActivityResult for that callback to
 * fire. After that, login reads the profile with a Graph me request, and destroy unregisters the
 * callback. Without an initialized SDK, start and login report an error, while create and destroy
 * just return.
 */
package sns

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Facebook sign-in through the Facebook login SDK; the access token goes to [listener]. The SDK
 * works only once it is initialized with the app's Facebook app id; until then sign-in reports an
 * error instead of starting.
 */
class FacebookLogin(private val listener: LoginListener) {

    private val callbackManager = CallbackManager.Factory.create()

    fun create() {
        if (!FacebookSdk.isInitialized()) return
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = listener.onToken(result.accessToken.token)
            override fun onCancel() = listener.onCancel()
            override fun onError(error: FacebookException) = listener.onError(error)
        })
    }

    fun init() = create()

    fun start(activity: Activity) {
        if (!FacebookSdk.isInitialized()) {
            listener.onError(FacebookException(NOT_SET_UP))
            return
        }
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    fun startLogin(activity: Activity) = start(activity)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /** Fetches the signed-in user's id, e-mail and name. */
    fun login(callback: SnsCallback) {
        if (!FacebookSdk.isInitialized()) {
            callback.onError(FacebookException(NOT_SET_UP))
            return
        }
        // Uses the token the SDK holds as current rather than one passed in; a null profile or any
        // response error goes to onError with the Graph error message, or "no profile" when there
        // is none.
        val request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()) { obj, response ->
            val error = response?.error
            if (obj == null || error != null) {
                callback.onError(FacebookException(error?.errorMessage ?: "no profile"))
            } else {
                // optString returns "" for a missing field and ifEmpty maps that to null, so a
                // missing email or name arrives as null while a missing id arrives as an empty
                // string.
                callback.onSuccess(obj.optString("id"), obj.optString("email").ifEmpty { null },
                    obj.optString("name").ifEmpty { null })
            }
        }
        request.parameters = android.os.Bundle().apply { putString("fields", "id,name,email") }
        request.executeAsync()
    }

    fun destroy() {
        if (!FacebookSdk.isInitialized()) return
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    fun dispose() = destroy()

    private companion object {
        const val NOT_SET_UP = "Facebook sign-in is not set up (no Facebook app id)"
    }
}
