/*
 * Follows Kakao and Facebook sign-in from the login screen into sign-up or straight to the main
 * screen. The SDK calls are replaced by Robolectric shadows, enabled per test through @Config,
 * that answer the way a signed-in account would. The Facebook shadows pass state through static
 * fields: registerCallback must come before logInWithReadPermissions and newMeRequest before
 * executeAsync, or the !! reads throw. Sign-up data goes to the same server as the sign-in, so a
 * second tap after sign-up finds the account.
 */
package com.renneza.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject
import org.robolectric.shadow.api.Shadow
import java.util.Date
import android.content.Intent
import android.view.ViewGroup
import app.language.Language
import app.language.LanguageManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.Profile
import com.kakao.sdk.user.model.User
import com.renneza.databinding.ActLoginBinding
import com.renneza.databinding.FragJoinInfoBinding
import com.renneza.ui.join.JoinActivity
import com.renneza.ui.join.JoinInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import testing.OpenActivities
import testing.LoginJobs
import testing.LoginJobs.launch
import testing.LoginJobs.nextStarted
import testing.LoginJobs.waitFor

/** Sign-in with Kakao or Facebook (Korean config shows both buttons). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginActivityTest {
    @get:Rule val openActivities = OpenActivities()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so both social buttons are on the login screen.
     */
    @Before
    fun korean() = LanguageManager.saveLanguage(app, Language.Korean)

    /**
     * Opens a fresh login screen each call, so a test can tap Kakao again after sign-up.
     */
    private fun tapKakao() {
        val login = launch<LoginActivity>(Intent(app, LoginActivity::class.java)).get()
        ActLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).kakaoLoginButton.performClick()
    }

    /**
     * The KakaoAccount shadow applies to this test only; the failing-sign-in test below runs
     * without it.
     */
    @Test
    @Config(shadows = [KakaoAccount::class])
    fun unknownKakaoAccountGoesOnToSignUpThenSignsIn() {
        tapKakao()
        // An account the server does not know goes to sign-up, carrying the SDK's token, the Kakao
        // user id as uid and the account e-mail.
        val join = nextStarted()
        assertEquals(JoinActivity::class.java.name, join.component!!.className)
        assertEquals("kakao", join.getStringExtra("sns"))
        assertEquals(KakaoAccount.TOKEN, join.getStringExtra("token"))
        assertEquals("4242", join.getStringExtra("uid"))
        assertEquals("kakaomom@example.com", join.getStringExtra("email"))

        // Sign-up with the Kakao account: the form comes filled from the SNS profile, no password.
        val activity = launch<JoinActivity>(join).get()
        val info = activity.supportFragmentManager.findFragmentByTag("info") as JoinInfoFragment
        val b = FragJoinInfoBinding.bind(info.requireView())
        assertEquals("kakaomom@example.com", b.etMail.text.toString())
        // All terms are accepted through the presenter, as the check-all box would, so that Next
        // is allowed.
        info.presenter.onAllTermsToggled()
        b.menuNext.performClick()
        // Next starts a nickname check; the test waits until the Next item is hidden before it
        // submits.
        waitFor("the nickname check") { b.menuNext.visibility != android.view.View.VISIBLE }
        b.menuSubmit.performClick()
        // The children question, the fragment tagged "ask", appears once registration has gone
        // through.
        waitFor("the children question") { activity.supportFragmentManager.findFragmentByTag("ask") != null }

        // The next Kakao sign-in finds the account.
        tapKakao()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun kakaoSignInThatFailsShowsTheErrorAndStays() {
        tapKakao() // the stand-in SDK answers "not signed in"
        // The error reaches the user as a toast whose view is a TextView; the wait ends once it
        // contains the SDK's error.
        waitFor("the error") { (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.contains("not signed in") == true }
        assertNull(shadowOf(app).nextStartedActivity)
        // The progress dialog opened for sign-in must be dismissed on failure too.
        assertNull("the progress dialog is gone", LoginJobs.dialog())
    }

    /**
     * Six shadows, one for each entry point the Facebook path uses. The Kotlin companions are
     * shadowed by their nested class names ($Companion), since getInstance, getCurrentAccessToken
     * and newMeRequest are called through them.
     */
    @Test
    @Config(shadows = [FacebookAccount::class, FacebookAccount.Manager::class, FacebookAccount.Managers::class,
        FacebookAccount.Tokens::class, FacebookAccount.Requests::class, FacebookAccount.Request::class])
    fun unknownFacebookAccountGoesOnToSignUpAndALinkedOneSignsIn() {
        val login = launch<LoginActivity>(Intent(app, LoginActivity::class.java)).get()
        ActLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).facebookLoginButton.performClick()
        val join = nextStarted()
        assertEquals(JoinActivity::class.java.name, join.component!!.className)
        assertEquals("fb", join.getStringExtra("sns"))
        assertEquals(FacebookAccount.TOKEN, join.getStringExtra("token"))
        assertEquals("fb-77", join.getStringExtra("uid"))
        assertEquals("fbmom@example.com", join.getStringExtra("email"))

        // Once an account is linked to this Facebook sign-in, the same tap signs in.
        LoginJobs.call("POST", "registrations?user[email]=fbmom@example.com&user[nickname]=fbmom" +
            "&user[sns][provider]=facebook&user[sns][uid]=fb-77&user[sns][token]=${FacebookAccount.TOKEN}")
        val again = launch<LoginActivity>(Intent(app, LoginActivity::class.java)).get()
        ActLoginBinding.bind(again.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).facebookLoginButton.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    companion object {
        /**
         * JUnit 4 needs this static; it prepares LoginJobs.server once for the class.
         */
        @BeforeClass @JvmStatic fun startServer() { LoginJobs.server }
    }
}

/** A Kakao account signed in on this device, for the sign-in path past the SDK. */
@Implements(UserApiClient::class)
class KakaoAccount {
    /**
     * Robolectric substitutes a method only when its name and parameter types match the SDK's,
     * hence the full list. The callback is invoked at once with a token and no error.
     */
    @Implementation
    fun loginWithKakaoAccount(context: Context, prompts: List<Any>?, loginHint: String?, nonce: String?,
                              channelPublicIds: List<String>?, serviceTerms: List<String>?,
                              callback: (OAuthToken?, Throwable?) -> Unit) = callback(OAuthToken(TOKEN), null)

    /**
     * Answers with user id 4242, whose string form the test expects as uid, and the account's
     * e-mail and profile nickname.
     */
    @Implementation
    fun me(secureReSource: Boolean, callback: (User?, Throwable?) -> Unit) =
        callback(User(4242, Account("kakaomom@example.com", Profile("kakaomom"))), null)

    companion object {
        // Compared with the token extra handed to sign-up.
        const val TOKEN = "kakao-access-token"
    }
}

/**
 * A Facebook account signed in on this device, for the sign-in path past the SDK: the SDK has no
 * Facebook app id here, so its set-up check, sign-in, current token and profile request answer as
 * Facebook would for this account (token [TOKEN], user fb-77).
 */
@Implements(FacebookSdk::class)
class FacebookAccount {
    companion object {
        const val TOKEN = "facebook-access-token"
        /**
         * Written by registerCallback and newMeRequest, then read by the sign-in and the request's
         * execution, shared by the nested shadows.
         */
        private var callback: FacebookCallback<LoginResult>? = null
        private var me: GraphRequest.GraphJSONObjectCallback? = null
        /**
         * A new AccessToken on each read: user fb-77, expiring 3_600_000 ms (one hour) after it is
         * built.
         */
        private val token get() = AccessToken(TOKEN, "stand-in-app-id", "fb-77", listOf("public_profile", "email"), emptyList(), emptyList(),
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), Date())

        @JvmStatic
        @Implementation
        fun isInitialized() = true
    }

    /**
     * LoginManager.getInstance() goes through the Kotlin companion, so the shadow targets that
     * class by name.
     */
    @Implements(className = "com.facebook.login.LoginManager\$Companion")
    class Managers {
        @Implementation
        fun getInstance(): LoginManager = Shadow.newInstanceOf(LoginManager::class.java)
    }

    @Implements(LoginManager::class)
    class Manager {
        /**
         * Replaces the constructor body with nothing.
         */
        @Implementation
        fun __constructor__() {}

        /**
         * Stores the callback that logInWithReadPermissions answers.
         */
        @Implementation
        fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) { FacebookAccount.callback = callback }

        @Implementation
        fun unregisterCallback(callbackManager: CallbackManager?) {}

        /** The user accepts the Facebook sign-in. */
        @Implementation
        fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
            // Reports success right away with the current token, every requested permission
            // granted and none declined; it throws if no callback was registered first.
            callback!!.onSuccess(LoginResult(token, null, permissions.orEmpty().toSet(), emptySet()))
        }
    }

    @Implements(className = "com.facebook.AccessToken\$Companion")
    class Tokens {
        /**
         * Any caller asking for the current token gets one for user fb-77.
         */
        @Implementation
        fun getCurrentAccessToken(): AccessToken = token
    }

    @Implements(className = "com.facebook.GraphRequest\$Companion")
    class Requests {
        @Implementation
        fun newMeRequest(accessToken: AccessToken?, callback: GraphRequest.GraphJSONObjectCallback?): GraphRequest {
            // The callback is kept for executeAsync, which answers it later.
            me = callback
            return Shadow.newInstanceOf(GraphRequest::class.java)
        }
    }

    @Implements(GraphRequest::class)
    class Request {
        /**
         * Request parameters are ignored; the same profile is always returned.
         */
        @Implementation
        fun setParameters(parameters: Bundle?) {}

        /** The profile arrives on the main thread, as the SDK delivers it. */
        @Implementation
        fun executeAsync(): GraphRequestAsyncTask? {
            val answer = me!!
            // With the looper paused, the posted profile is delivered only when the test idles or
            // waits on the main looper.
            Handler(Looper.getMainLooper()).post {
                answer.onCompleted(JSONObject(mapOf("id" to "fb-77", "email" to "fbmom@example.com", "name" to "fbmom")), null)
            }
            return null
        }
    }
}
