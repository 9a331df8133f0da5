/*
 * Base activity for the app's screens: it plays slide transitions when starting other activities
 * and when finishing, and routes Back first to the current fragment in the content container, then
 * to the fragment back stack, then to up-navigation toward the parent activity. In onCreate it
 * listens on the event bus and finishes on logout or account close unless it is LoginActivity;
 * onDestroy releases that listener and clears disposables. Subclasses place fragments with
 * replaceContent or addContent, report a screen name for tracking on resume, and may call
 * autoLogin, which fetches user data and turns failures into a message.
 */
package com.renneza.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.renneza.R
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import app.language.RennezaUtil
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.LanguageManager
import app.language.RxLogger
import app.language.TrackerHelper
import com.renneza.rest.model.ApiError
import com.renneza.rest.model.UserData
import retrofit2.HttpException
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import data.AuthEvent
import data.EventBus

abstract class BaseActivity : RxAppCompatActivity() {

    /**
     * Subclasses return a name to track on each resume; null keeps tracking off.
     */
    protected open fun getScreenName(): String? = null

    /**
     * Holds subscriptions made by subclasses and autoLogin; onDestroy clears it, which disposes
     * what it holds but leaves the container usable.
     */
    protected val disposables = CompositeDisposable()

    /**
     * The tag is the runtime subclass name, so log lines show which screen wrote them.
     */
    private val logTag by lazy {
        javaClass.simpleName
    }

    /**
     * Kept apart from disposables so onDestroy can dispose the logout listener on its own.
     */
    private var authSubscription: Disposable? = null

    /**
     * The reverse slide pairs with the forward slide used when starting activities, so closing
     * looks like going back.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out)
    }

    /**
     * Android's single-argument startActivity forwards here with null options, so goMain and
     * goLogin also get this slide; goMain then overrides it.
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
    }

    /**
     * When this returns true and no fragment takes Back, onBackPressed does nothing at all.
     */
    protected open fun isRootScreen() = false

    /**
     * Example: with two back-stack entries and a current fragment whose isBackHandled returns
     * false, one entry is popped and the activity stays open.
     */
    override fun onBackPressed() {
        val fragmentCount = supportFragmentManager.backStackEntryCount
        if (fragmentCount >= 0) {
            (currentFragment as? ToolbarFragment)?.also {
                if (it.isBackHandled()) {
                    Log.d(logTag,"backpress handled by $it")
                    return
                }
            }
            // Only addContent puts entries on the back stack; replaceContent does not, so its
            // fragment is not popped here.
            if (fragmentCount >= 1) {
                supportFragmentManager.popBackStack()
                return
            }
        }
        if (!isRootScreen()) {
            val upIntent = supportParentActivityIntent
            if (upIntent != null) {
                // If the parent is not in this task, or this is the task's only activity, a fresh
                // stack ending at the parent is built and started.
                if (supportShouldUpRecreateTask(upIntent) || isTaskRoot) {
                    Log.d(logTag,"navigate upTo (recreateTask) $upIntent")
                    TaskStackBuilder.create(this)
                        .also {
                            onCreateSupportNavigateUpTaskStack(it)
                            onPrepareSupportNavigateUpTaskStack(it)
                        }.startActivities()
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
        // Events are delivered on the main thread so finish runs on the UI thread; only Logout and
        // CloseAccount pass the filter.
        authSubscription = EventBus.events()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isLogoutEvent(it) }
                .subscribe() { finishIfNotLogin(it) }
    }

    private fun isLogoutEvent(event: Any) = AuthEvent.Logout == event || AuthEvent.CloseAccount == event

    /**
     * LoginActivity is exempt, so it stays open through a logout that closes the other
     * BaseActivity screens.
     */
    private fun finishIfNotLogin(event: Any?) {
        if (this !is LoginActivity) {
            finish()
        }
    }

    override fun onDestroy() {
        authSubscription?.dispose()
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Blank names are filtered out, so an empty override sends no event.
        getScreenName()?.takeIf { it.isNotBlank() }?.let(TrackerHelper::trackEvent)
    }

    /**
     * No back-stack entry is added, so Back cannot return to the fragment being replaced;
     * WebViewActivity uses this for its single page.
     */
    fun replaceContent(fragment: Fragment, name: String? = null) {
        supportFragmentManager.apply {
            beginTransaction().apply {
                replace(R.id.app_content_container, fragment, name)
            }.commit()
        }
    }

    /**
     * Tag and back-stack name default to the fragment's class name; the entry lets onBackPressed
     * pop back to the previous fragment with the reverse slide.
     */
    fun addContent(fragment: Fragment, name: String = fragment.javaClass.simpleName) {
        supportFragmentManager.apply {
            beginTransaction().apply {
                setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                setTransition(4097) // FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                replace(R.id.app_content_container, fragment, name)
                addToBackStack(name)
            }.commit()
        }
    }

    /**
     * Null when the container is empty; onBackPressed asks this fragment first.
     */
    val currentFragment get() = supportFragmentManager.findFragmentById(R.id.app_content_container)

    protected open fun showLoading() {
        // do nothing by default.
    }

    protected open fun hideLoading() {
        // do nothing by default.
    }

    /**
     * popBackStackImmediate returns false once nothing is left to pop, so the empty loop pops
     * synchronously until the stack is empty.
     */
    fun popAllFragments() {
        supportFragmentManager.also { fragmentManager ->
            while (fragmentManager.popBackStackImmediate()) {
            }
        }
    }

    /**
     * Resources are resolved through LanguageManager's context, so the chosen language applies
     * before any layout is inflated.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.applyLanguage(newBase))
    }

    /**
     * Success posts Login before calling successCb. On failure, a 401 also posts Logout, which
     * finishes this activity unless it is LoginActivity. The message stays the generic error
     * string unless the error body carries one, and non-HTTP errors go to CrashLogger. The
     * subscription is lifecycle-bound and also added to disposables.
     */
    protected fun autoLogin(successCb: (UserData) -> Unit, errorCb: (String) -> Unit) {
        Log.d(logTag, "doAutoLogin")
        showLoading()
        RennezaUtil.fetchUserData(false)
            .compose(RxLogger.observableTransformer()).bindToLifecycle(this)
            .subscribe({
                EventBus.post(AuthEvent.Login)
                hideLoading()
                successCb(it)
            }, {
                hideLoading()
                var errorMessage = getString(R.string.error_error)
                when (it) {
                    is HttpException -> {
                        if (it.code() == 401) {
                            EventBus.post(AuthEvent.Logout)
                        }
                        ErrorUtil.parseErrorBody(it.response(), ApiError::class.java)?.errorMessage?.let { message ->
                            errorMessage = message
                        }
                    }
                    else -> CrashLogger.logException(it)
                }
                errorCb(errorMessage)
            }).addTo(disposables)
    }

    fun goMain() {
        Log.d(logTag, "goMain")
        // The clear-task flags leave MainActivity as the only activity in a new task, marked with
        // is_main.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("is_main", true))
        overridePendingTransition(R.anim.no_animation, 2130772023) }

    fun goLogin(isFinish: Boolean) {
        Log.d(logTag,"goLogin")
        // The login task replaces the current task; isFinish also finishes this activity right
        // away.
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION))
        if (isFinish) {
            finish()
        }
    }
}
