/*
 * Sets up the process: wraps the base context with LanguageManager, installs MultiDex and gives
 * WorkManager the Hilt worker factory. onCreate exposes this instance through the companion
 * context and subscribes to auth events, registering push on login and clearing stored credentials
 * and cookies on logout or account closure. The companion accessors cast that context back to App,
 * so they need onCreate to have run. onTerminate releases the managers and disposes the
 * subscription.
 */
package com.renneza.app

import android.content.Context
import android.content.res.Configuration
import android.webkit.CookieManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.multidex.MultiDex
import androidx.work.Configuration as WorkConfiguration
import app.api.ApiService
import com.renneza.gcm.GcmHelper
import com.renneza.ui.appwidget.ChildWidget
import app.content.dao.KidDao
import app.content.dao.MobileKeyDao
import app.content.dao.UserDao
import data.AuthEvent
import data.EventBus
import data.SessionCookies
import app.data.SharedData
import app.user.UserDataSource
import inject.ExitListener
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.language.CrashLogger
import app.language.LanguageManager
import app.manager.AppComponents as Managers
import app.appwidget.DeleteAllChildWidgetsUseCase

class App : ExitListener(), WorkConfiguration.Provider {
    lateinit var api: ApiService
        @Inject set
    lateinit var pref: SharedData
        @Inject set
    lateinit var _userDao: UserDao
        @Inject set
    lateinit var _kidDao: KidDao
        @Inject set
    lateinit var _mobileKeyDao: MobileKeyDao
        @Inject set
    lateinit var managers: Managers
        @Inject set
    @Inject
    lateinit var gcmHelper: GcmHelper

    @Inject
    lateinit var hiltWorkerFactory: HiltWorkerFactory

    private var launchedSubscription: Disposable? = null

    @Inject
    lateinit var deleteAllChildWidgetsUseCase: DeleteAllChildWidgetsUseCase

    /**
     * WorkManager reads this to create workers through Hilt, so hiltWorkerFactory must already be
     * injected when it is first requested.
     */
    override val workManagerConfiguration: WorkConfiguration
        get() = WorkConfiguration.Builder()
            .setWorkerFactory(hiltWorkerFactory)
            .build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageManager.applyLanguage(base))
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // This must precede any companion accessor call, because reading context earlier throws
        // since it is lateinit.
        context = this
        managers.init(this)

        // React to login, logout and account closure events
        launchedSubscription = EventBus.instance.toObservable().ofType(AuthEvent::class.java)
            .subscribe(
                {
                    // Errors go to CrashLogger::logException, and RxJava ends a stream on error,
                    // so no later auth events would be handled. Event types other than the three
                    // below are ignored.
                    when (it) {
                        AuthEvent.Login  -> {
                            gcmHelper.register(this)
                            UserDataSource.instance.observe()
                                .subscribe { CrashLogger.setUser(it) }
                        }

                        AuthEvent.Logout -> {
                            // The stored credentials are removed inside the unregister callback
                            // rather than immediately, so they are cleared only once unregister
                            // invokes it.
                            gcmHelper.unregister {
                                pref.edit().remove("user_mail").remove("auth_token")
                                    .remove("marketing_push").apply()
                            }
                            // A failure from the WebView cookie store is swallowed so the session
                            // cookie and widget cleanup that follow still run.
                            try {
                                CookieManager.getInstance().removeAllCookies(null)
                            } catch (e: IllegalStateException) {
                                // ignored
                            }
                            SessionCookies.clear()
                            UserDataSource.instance.observe()
                            // Deleting child widgets is a suspend call, so it runs on the process
                            // scope and the update broadcast is sent only after it finishes.
                            launch {
                                deleteAllChildWidgetsUseCase()
                                ChildWidget.sendUpdateBroadcast(this@App)
                            }
                        }

                        AuthEvent.CloseAccount -> {
                            // Unlike logout, this also drops gcm_mobile_key directly and does not
                            // call gcmHelper.unregister or touch widgets.
                            pref.edit().remove("user_mail")
                                .remove("gcm_mobile_key").remove("auth_token")
                                .remove("marketing_push").apply()
                            try {
                                CookieManager.getInstance().removeAllCookies(null)
                            } catch (e: IllegalStateException) {
                                // ignored
                            }
                            SessionCookies.clear()
                        }

                        else -> {
                        }
                    }
                }, CrashLogger::logException
            )

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageManager.applyLanguage(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        managers.release()
        launchedSubscription?.dispose()
    }

    /**
     * Runs a suspend block on ProcessLifecycleOwner's lifecycleScope, which is tied to the whole
     * process rather than any screen.
     */
    private fun launch(block: suspend () -> Unit) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            block()
        }
    }

    companion object {

        lateinit var context: Context

        fun apiFromContext(): ApiService = (context as App).api

        fun prefFromContext(): SharedData = (context as App).pref

        fun kidDaoFromContext(): KidDao = (context as App)._kidDao

        fun mobileKeyDaoFromContext(): MobileKeyDao = (context as App)._mobileKeyDao

        fun userDaoFromContext(): UserDao = (context as App)._userDao
    }

}
