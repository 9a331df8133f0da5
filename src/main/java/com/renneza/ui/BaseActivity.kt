package com.renneza.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.x_2
import androidx.fragment.app.Fragment
import app.language.AppUtil
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.LanguageManager
import app.language.RxLogger
import app.language.TrackerHelper
import com.renneza.rest.model.ApiError
import com.renneza.rest.model.UserData
import retrofit2.HttpException
import session.SessionEvent
import session.SessionEventBus

abstract class BaseActivity : K7.a_2() {

    protected open val screenName: String? get() = null

    protected val disposables = g8.b_2()

    private val logTag by lazy {
        javaClass.simpleName
    }

    private var authSubscription: g8.c_2? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
    }

    protected open fun isRootScreen() = false

    override fun onBackPressed() {
        val fragmentCount = k0().r0()
        if (fragmentCount >= 0) {
            (currentFragment as? ToolbarFragment)?.also {
                if (it.isBackHandled()) {
                    Log.d(logTag,"backpress handled by $it")
                    return
                }
            }
            if (fragmentCount >= 1) {
                k0().Y0()
                return
            }
        }
        if (!isRootScreen()) {
            val upIntent = k()
            if (upIntent != null) {
                if (D0(upIntent) || isTaskRoot) {
                    Log.d(logTag,"navigate upTo (recreateTask) $upIntent")
                    x_2.i(this)
                        .also {
                            v0(it)
                            y0(it)
                        }.j()
                } else {
                    Log.d(logTag,"navigate upTo $upIntent")
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authSubscription = SessionEventBus.events()
                .C0(D8.a_2.c())
                .g0(f8.a_2.a())
                .K { isLogoutEvent(it) }
                .x0() { finishIfNotLogin(it) }
    }

    private fun isLogoutEvent(event: Any) = SessionEvent.Logout == event || SessionEvent.CloseAccount == event

    private fun finishIfNotLogin(event: Any?) {
        if (this !is LoginActivity) {
            finish()
        }
    }

    override fun onDestroy() {
        authSubscription?.g()
        disposables.d()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        screenName?.takeIf { it.isNotBlank() }?.let(TrackerHelper::trackEvent)
    }

    fun replaceContent(fragment: Fragment, name: String? = null) {
        k0().apply {
            p().apply {
                s(R.id.app_content_container, fragment, name)
            }.i()
        }
    }

    fun addContent(fragment: Fragment, name: String = fragment.javaClass.simpleName) {
        k0().apply {
            p().apply {
                u(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                y(4097) // FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                s(R.id.app_content_container, fragment, name)
                f(name)
            }.i()
        }
    }

    val currentFragment get() = k0().j0(R.id.app_content_container)

    protected open fun showLoading() {
        // do nothing by default.
    }

    protected open fun hideLoading() {
        // do nothing by default.
    }

    fun popAllFragments() {
        k0().also { fragmentManager ->
            while (fragmentManager.a1()) {
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.applyLanguage(newBase))
    }

    protected fun autoLogin(successCb: (UserData) -> Unit, errorCb: (String) -> Unit) {
        Log.d(logTag, "doAutoLogin")
        showLoading()
        M7.a_2.b(AppUtil.fetchUserData(false)
            .n(RxLogger.observableTransformer()), this)
            .y0({
                SessionEventBus.post(SessionEvent.Login)
                hideLoading()
                successCb(it)
            }, {
                hideLoading()
                var errorMessage = getString(R.string.error_error)
                when (it) {
                    is HttpException -> {
                        if (it.a() == 401) {
                            SessionEventBus.post(SessionEvent.Logout)
                        }
                        ErrorUtil.parseErrorBody(it.c(), ApiError::class.java)?.errorMessage?.let { message ->
                            errorMessage = message
                        }
                    }
                    else -> CrashLogger.logException(it)
                }
                errorCb(errorMessage)
            }).let { C8.a_2.a(it, disposables) }
    }

    fun goMain() {
        Log.d(logTag, "goMain")
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("is_main", true))
        overridePendingTransition(R.anim.no_animation, 2130772023) }

    fun goLogin(isFinish: Boolean) {
        Log.d(logTag,"goLogin")
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION))
        if (isFinish) {
            finish()
        }
    }
}
