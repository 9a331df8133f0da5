/*
 * Login screen that signs a user in by email and password, Facebook or Kakao. Each route produces
 * an Observable of UserJson that subscribeLogin runs under a progress dialog. On success,
 * subscribeLogin stores the email and auth token, saves the user and goes to the main screen. The
 * SNS helpers are created in onCreate, receive every activity result, and report tokens back
 * through inner listener classes; they are disposed in onDestroy. The email field is prefilled
 * from the address saved by the last successful login.
 */
package com.renneza.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.Observable
import com.renneza.R
import com.renneza.databinding.ActLoginWithEmailBinding
import com.renneza.rest.model.UserJson
import com.renneza.ui.join.JoinActivity
import com.renneza.ui.widget.Toolbar
import androidx.activity.enableEdgeToEdge
import io.reactivex.disposables.Disposable
import app.language.AnalyticsTracker
import app.language.ConfigResolver
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.RennezaUtil
import app.language.RxLogger
import app.language.SiteUrlBuilder
import app.language.ViewUtils
import sns.FacebookLogin
import sns.KakaoLogin
import sns.SnsLoginCallback
import javax.inject.Inject
import com.trello.rxlifecycle3.android.ActivityEvent
import app.ui.viewBinding
import common.EventTracker
import common.EventType
import app.data.SharedData
import app.user.UserDataSource
import app.api.ApiService
import com.jakewharton.rxbinding3.view.focusChanges
import app.marketing.ProgressDialog
import app.language.ToastHelper
import com.jakewharton.rxbinding3.widget.editorActions

class EmailLoginActivity : EmailLoginBaseActivity() {
  private val binding by viewBinding(ActLoginWithEmailBinding::inflate)
  private var kakaoLogin: KakaoLogin? = null
  private var facebookLogin: FacebookLogin? = null
  @Inject
  lateinit var apiService: ApiService
  @Inject
  lateinit var sharedData: SharedData

  override fun getScreenName() = "login"

  /**
   * Each result is passed to both SNS helpers whatever its requestCode; both are assigned in
   * onCreate before any login can start.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    kakaoLogin!!.handleActivityResult(requestCode, resultCode, data)
    facebookLogin!!.handleActivityResult(requestCode, resultCode, data)
  }

  @SuppressLint("CheckResult")
  override fun onCreate(savedInstanceState: Bundle?) {
    // Called before super.onCreate so the window is edge-to-edge from the start. The inset
    // listener below then pads the root by the system-bar sizes and consumes the insets, so child
    // views get none.
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
      val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
      WindowInsetsCompat.CONSUMED
    }
    binding.textView2.setOnClickListener { startActivity(Intent(this, JoinActivity::class.java)) }
    binding.textView1.setOnClickListener {
      RennezaUtil.openWebViewHideToolbar(
        this, SiteUrlBuilder().setPath("users/password/new").addNoNavbar().buildUri().toString())
    }
    binding.frame1.setOnClickListener {
      facebookLogin?.startLogin(this)
    }
    binding.frame2.setOnClickListener {
      kakaoLogin?.startLogin(this)
    }
    // Checks run in order and stop at the first failure. For example, an empty email with a
    // four-character password shows only the required-email error.
    binding.button.setOnClickListener {
      val email = binding.etMail.text.toString()
      val password = binding.etPass.text.toString()
      if (email.isEmpty()) {
        binding.inputLayout1.error = getString(R.string.required_email)
        return@setOnClickListener
      } else if (!ViewUtils.isValidEmail(email)) {
        binding.inputLayout1.error = getString(R.string.invalid_email)
        return@setOnClickListener
      }
      // Only length is checked here: six or more characters of any kind pass.
      if (password.length < 6) {
        binding.inputLayout2.error = getString(R.string.too_short_password)
        return@setOnClickListener
      }
      loginWithEmail(email, password)
    }
    // The frame click handlers use ?., so a click that arrives before these assignments does
    // nothing rather than throwing.
    kakaoLogin = KakaoLogin(KakaoLoginListener()).apply { init() }
    facebookLogin = FacebookLogin(FacebookLoginListener()).apply { init() }

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar.setBackButton { onBackPressed() }
    toolbar.setTitle(getString(R.string.login_title))
    // "user_mail" is the key written by subscribeLogin on success, so the last signed-in address
    // is shown.
    val email = sharedData.getString("user_mail")
    binding.etMail.setText(email)
    val editText2 = binding.etPass
    // Submit the form when the keyboard's done action is pressed.
    editText2.editorActions { actionId -> actionId == EditorInfo.IME_ACTION_DONE }
        .filter { it == EditorInfo.IME_ACTION_DONE }
        .compose(bindToLifecycle())
        .subscribe { binding.button.performClick() }
    // Each icon view is selected while its field has focus.
    bindFieldWatcher(binding.etMail, binding.ivMail)
    bindFieldWatcher(editText2, binding.ivPass)
    binding.frame1.visibility =
        if (ConfigResolver.get(this).snsLoginConfig().isFacebookEnabled()) View.VISIBLE else View.GONE
    binding.frame2.visibility =
        if (ConfigResolver.get(this).snsLoginConfig().isKakaoEnabled()) View.VISIBLE else View.GONE
    // With the "is_main" extra, the screen is still fully set up but immediately moves on through
    // goMain.
    if (intent.getBooleanExtra("is_main", false)) goMain()
  }

  /**
   * Releases the SNS helpers after the base teardown; the ?. handles a destroy that comes before
   * they were created.
   */
  override fun onDestroy() {
    super.onDestroy()
    kakaoLogin?.dispose()
    facebookLogin?.dispose()
  }

  private fun bindFieldWatcher(editText: EditText, highlighter: View): Disposable {
    return editText.focusChanges()
        .compose(bindToLifecycle())
        .subscribe { highlighter.isSelected = it }
  }

  /**
   * Every login route funnels through here; signService is only the label passed to
   * AnalyticsTracker.logLogin. The dialog is shown on subscribe and dismissed on success, on
   * error, or on disposal.
   */
  private fun subscribeLogin(signService: String, observable: Observable<UserJson>): Disposable {
    val progress = ProgressDialog.create(this, null, null)
    return observable
        .compose(RxLogger.observableTransformer())
        .doOnDispose { progress.dismiss() }
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .doOnSubscribe { progress.show() }
        .subscribe({ (user) ->
          AnalyticsTracker.logLogin(signService, true)
          CrashLogger.setUser(user)
          // The token is written with the email in one apply, so both keys change together.
          sharedData.edit()
              .putString("user_mail", user.email)
              .putString("auth_token", user.authenticationToken)
              .apply()
          RennezaUtil.applyUserLanguage(user)
          UserDataSource.save(user)
          EventTracker.track(EventType.Login)
          progress.dismiss()
          // Navigation happens only after the user, language and tracking steps above have
          // finished.
          goMain()
        }, { e ->
          AnalyticsTracker.logLogin(signService, false)
          progress.dismiss()
          // Failures go to the shared API error handler after the dialog is closed, and the user
          // stays on this screen.
          ErrorUtil.handleApiError(this, e, false)
        })
  }

  private fun loginWithEmail(email: String, password: String) {
    subscribeLogin("Email", apiService.login(email, password))
  }

  private fun loginWithKakao(accessToken: String) {
    subscribeLogin("Kakao", apiService.loginWithSns("kakao", accessToken))
  }

  private fun loginWithFacebook(accessToken: String) {
    subscribeLogin("Facebook", apiService.loginWithSns("facebook", accessToken))
  }

  /**
   * Empty parts are dropped before joining. A null or empty exception message therefore yields
   * only the generic signup error, with no trailing newline.
   */
  private fun showMessages(message: String) {
    val body = listOf(getString(R.string.error_signup), message)
        .filter { it.isNotEmpty() }
        .joinToString("\n")
    ToastHelper.show(this, body, true, null)
  }

  /**
   * Shared SNS callback base: errors become a toast and cancellation is ignored. Subclasses only
   * route the received token to the matching login call.
   */
  private abstract inner class SnsLoginListener : SnsLoginCallback {
    override fun onError(exception: Exception) {
      showMessages(exception.message ?: "")
    }

    override fun onCancel() {}
  }

  /**
   * Forwards the token from the Kakao helper created in onCreate to the Kakao login request.
   */
  private inner class KakaoLoginListener : SnsLoginListener() {
    override fun onTokenReceived(accessToken: String) {
      loginWithKakao(accessToken)
    }
  }

  /**
   * Forwards the token from the Facebook helper created in onCreate to the Facebook login request.
   */
  private inner class FacebookLoginListener : SnsLoginListener() {
    override fun onTokenReceived(accessToken: String) {
      loginWithFacebook(accessToken)
    }
  }
}
