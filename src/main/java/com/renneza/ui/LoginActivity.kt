package com.renneza.ui

import app.api.ApiService
import com.renneza.R
import com.renneza.databinding.ActLoginBinding
import com.renneza.ui.join.JoinActivity
import common.EventTracker
import common.EventType
import app.data.SharedData
import app.user.UserDataSource
import app.marketing.ProgressDialog
import dialog.showToast
import retrofit2.HttpException
import sns.FacebookLogin
import sns.KakaoLogin
import sns.LoginListener
import sns.SnsCallback
import app.language.AnalyticsTracker
import app.language.RennezaUtil
import app.language.ConfigResolver
import app.language.CrashLogger
import app.language.RxLogger
import app.language.SiteUrlBuilder
import app.language.handleApiError
import app.ui.viewBinding
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import javax.inject.Inject
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.disposables.Disposable

/**
 * Lets a user sign in with Kakao or Facebook, or move on to email login or sign-up. An SNS button
 * shows the progress dialog and starts that SDK, and the token it returns goes to the server
 * through performSnsLogin. A known account is stored and handed to goMain. An unknown one makes
 * the SDK fetch its profile, then opens JoinActivity with that profile as extras.
 */
class LoginActivity : LoginActivityBase() {
    private val bindingDelegate = viewBinding(ActLoginBinding::inflate)
    private val binding by bindingDelegate

    private lateinit var kakaoLogin: KakaoLogin
    private lateinit var fbLogin: FacebookLogin
    /**
     * Progress dialog shared by both SNS flows. It is created in onCreate, shown by the start
     * buttons, and set to null by some error paths and by onDestroy, so every use goes through a
     * safe call.
     */
    private var loginDialog: Dialog? = null

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var sharedData: SharedData

    override fun getScreenName(): String = "login"

    /**
     * Shared by both SNS flows: an error shows a toast; an error or a cancel hides the progress dialog.
     */
    abstract inner class SnsLoginListener : LoginListener {
        override fun onError(exception: Exception) { loginDialog?.dismiss(); showError(exception.message.orEmpty()) }
        override fun onCancel() {
            loginDialog?.dismiss()
        }
    }

    /**
     * Every activity result goes to both SDK wrappers, so whichever flow is running can finish its
     * sign-in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        kakaoLogin.handleActivityResult(requestCode, resultCode, data)
        fbLogin.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> applyWindowInsets(v, insets) }

        loginDialog = ProgressDialog.create(this, null, null)

        // SNS 로그인
        kakaoLogin = KakaoLogin(object : SnsLoginListener() {
            // A token from the Kakao SDK is checked against the server. The Facebook listener
            // below follows the same pattern.
            override fun onToken(token: String) = loginWithKakao(token)
        }).apply { create() }

        fbLogin = FacebookLogin(object : SnsLoginListener() {
            override fun onToken(token: String) = loginWithFacebook(token)
        }).apply { create() }

        // Each SNS button is set to GONE when the resolved config disables that provider, so it
        // takes no space and can't be tapped.
        binding.facebookLoginButton.visibility = if (ConfigResolver.resolve(this).features().facebookEnabled()) View.VISIBLE else View.GONE
        binding.kakaoLoginButton.visibility = if (ConfigResolver.resolve(this).features().kakaoEnabled()) View.VISIBLE else View.GONE

        // 버튼
        binding.joinButton.setOnClickListener { view -> openJoin(view) }
        binding.appDescButton.setOnClickListener { view -> shareAppDescription(view) }
        binding.emailLoginButton.setOnClickListener { view -> openEmailLogin(view) }
        binding.facebookLoginButton.setOnClickListener { view -> startFacebookLogin(view) }
        binding.kakaoLoginButton.setOnClickListener { view -> startKakaoLogin(view) }

        // With the "is_main" extra set, goMain runs at once, after all the setup above is done.
        if (intent.getBooleanExtra("is_main", false)) { goMain() }
    }

    override fun onDestroy() {
        super.onDestroy()

        kakaoLogin.destroy()
        fbLogin.destroy()

        // The dialog is dismissed before the reference is dropped, so its window doesn't outlive
        // the activity.
        loginDialog?.dismiss()
        loginDialog = null
    }

    /**
     * Tries the server login with the Facebook token. Only when the server reports no matching
     * account does it fetch the profile and open sign-up with the "fb" type.
     */
    private fun loginWithFacebook(token: String) {
        performSnsLogin(token, "facebook", "Facebook") {
            fbLogin.login(object : SnsCallback {
                override fun onSuccess(uid: String, email: String?, nick: String?) =
                    openJoinWithSns("fb", token, uid, email, nick)

                override fun onError(e: Exception) {
                    loginDialog?.dismiss()
                    loginDialog = null
                    showError(e.message.orEmpty())
                }
            })
        }
    }

    /**
     * Same flow as Facebook, but it passes "kakao" as the join type. It dismisses the dialog after
     * opening sign-up or on error, and keeps the dialog object for reuse.
     */
    private fun loginWithKakao(token: String) {
        performSnsLogin(token, "kakao", "Kakao") {
            kakaoLogin.login(object : SnsCallback {
                override fun onSuccess(uid: String, email: String?, nick: String?) {
                    openJoinWithSns("kakao", token, uid, email, nick)
                    loginDialog?.dismiss()
                }

                override fun onError(e: Exception) {
                    // An empty message makes showError show only the generic network error text.
                    showError("")
                    loginDialog?.dismiss()
                }
            })
        }
    }

    /**
     * Returns the subscription. Binding to DESTROY disposes it when the activity is destroyed, so
     * neither callback runs on a destroyed screen. On success the user's email and auth token go
     * into sharedData, the user is saved and the login is tracked, and goMain follows.
     */
    private fun performSnsLogin(
        token: String,
        snsType: String,
        displayName: String,
        onNotFound: () -> Unit,
    ): Disposable = apiService.loginWithSns(snsType, token)
        .compose(RxLogger.observableTransformer())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .map { it.user }
        .subscribe({ user ->
            AnalyticsTracker.logLogin(displayName, true)
            CrashLogger.setUser(user)
            sharedData.edit()
                .putString("user_mail", user.email)
                .putString("auth_token", user.authenticationToken)
                .apply()
            RennezaUtil.applyUserLanguage(user)
            UserDataSource.save(user)
            EventTracker.track(EventType.Login)
            goMain()
        }, { e ->
            // 404 / 422: no account for this SNS token yet, continue to sign-up
            if (e is HttpException && (e.code() == 404 || e.code() == 422)) {
                onNotFound()
            } else {
                // Only non-HTTP failures are sent to the crash logger. HTTP errors other than 404
                // and 422 go straight to handleApiError.
                if (e !is HttpException) CrashLogger.logException(e)
                loginDialog?.dismiss()
                loginDialog = null
                handleApiError(e, false)
            }
        })

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val typeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(typeInsets.left, typeInsets.top, typeInsets.right, typeInsets.bottom)
        // CONSUMED stops child views from applying the same system-bar insets again.
        return WindowInsetsCompat.CONSUMED
    }

    private fun openJoin(button: View) {
        startActivity(Intent(this, JoinActivity::class.java))
    }

    /**
     * Builds the "app_desc" site URL and opens it in a web view without a toolbar.
     */
    private fun shareAppDescription(button: View) {
        val context = button.context
        val appDescUri = SiteUrlBuilder()
            .setPath("app_desc")
            .buildUri()
            .toString()

        RennezaUtil.openWebViewHideToolbar(context, appDescUri)
    }

    private fun openEmailLogin(button: View) {
        startActivity(Intent(this, EmailLoginActivity::class.java))
    }

    private fun startFacebookLogin(button: View) {
        loginDialog?.show()
        fbLogin.start(this)
    }

    private fun startKakaoLogin(button: View) {
        loginDialog?.show()
        kakaoLogin.start(this)
    }

    /**
     * Blank parts are dropped before joining. A message of "" gives just the network error string,
     * while "timeout" gives the network error string, a newline, then "timeout".
     */
    private fun showError(message: String) {
        val displayMessage = listOf(getString(R.string.common_error_network), message)
            .filter { it.isNotEmpty() }
            .joinToString("\n")

        showToast(displayMessage, true, null)
    }

    /**
     * Passes the SNS type, token, uid, and any email or nickname from the provider as extras. A
     * null email or nickname is put as a null extra.
     */
    private fun openJoinWithSns(
        snsType: String,
        token: String,
        uid: String,
        existingEmail: String?,
        existingNickname: String?,
    ) {
        startActivity(Intent(this, JoinActivity::class.java).apply {
            putExtra("sns", snsType)
            putExtra("token", token)
            putExtra("uid", uid)
            putExtra("email", existingEmail)
            putExtra("nick", existingNickname)
        })
    }
}
