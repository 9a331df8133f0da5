package com.renneza.ui

import android.content.Context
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
import testing.LoginJobs
import testing.LoginJobs.launch
import testing.LoginJobs.nextStarted
import testing.LoginJobs.waitFor
import testing.ShadowFirebaseToken
import testing.ShadowPlayServices

/** J3: sign-in with Kakao (Korean config shows the button). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowPlayServices::class, ShadowFirebaseToken::class])
class LoginActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun korean() = LanguageManager.saveLanguage(app, Language.Korean)

    private fun tapKakao() {
        val login = launch<LoginActivity>(Intent(app, LoginActivity::class.java)).get()
        ActLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).kakaoLoginButton.performClick()
    }

    @Test
    @Config(shadows = [KakaoAccount::class])
    fun unknownKakaoAccountGoesOnToSignUpThenSignsIn() {
        tapKakao()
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
        info.presenter.onAllTermsToggled()
        b.menuNext.performClick()
        waitFor("the nickname check") { b.menuNext.visibility != android.view.View.VISIBLE }
        b.menuSubmit.performClick()
        waitFor("the children question") { activity.supportFragmentManager.findFragmentByTag("ask") != null }

        // The next Kakao sign-in finds the account.
        tapKakao()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun kakaoSignInThatFailsShowsTheErrorAndStays() {
        tapKakao() // the stand-in SDK answers "not signed in"
        waitFor("the error") { (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.contains("not signed in") == true }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() { LoginJobs.server }
    }
}

/** A Kakao account signed in on this device, for the sign-in path past the SDK. */
@Implements(UserApiClient::class)
class KakaoAccount {
    @Implementation
    fun loginWithKakaoAccount(context: Context, prompts: List<Any>?, loginHint: String?, nonce: String?,
                              channelPublicIds: List<String>?, serviceTerms: List<String>?,
                              callback: (OAuthToken?, Throwable?) -> Unit) = callback(OAuthToken(TOKEN), null)

    @Implementation
    fun me(secureReSource: Boolean, callback: (User?, Throwable?) -> Unit) =
        callback(User(4242, Account("kakaomom@example.com", Profile("kakaomom"))), null)

    companion object {
        const val TOKEN = "kakao-access-token"
    }
}
