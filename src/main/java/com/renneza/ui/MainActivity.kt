/*
 * Hosts the main screen and routes launch and notification intents into tab changes, kid selection
 * or content opening. onCreate sets the system-bar insets as margins on the container, checks the
 * app version, logs in or sends to login, shows MainFragment and then handles the launching
 * intent. The back press reaches isRootScreen, which either returns to MainFragment or tries to
 * quit. Quitting uses the close popups held in popupSubject. Cancelling the close dialog blocks
 * quitting for three seconds through backPressArmed. KidSelectedEvent posts from the event bus
 * call switchToTab. The companion builds the intents whose extras handleIntent reads.
 */
package com.renneza.ui

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ApiService
import app.data.AppEvents
import app.data.SharedData
import app.user.UserDataSource
import app.home.KidSelectedEvent
import app.home2.AppCloseDialog
import app.home2.AppOpenDialog
import app.home2.MainFragment
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.RennezaUtil
import app.language.RxLogger
import app.language.Schedulers
import app.language.ToastHelper
import marketing.ForceUpdateDialog
import app.route.ContentRoute
import app.rx.bind
import com.renneza.R
import com.renneza.rest.model.ApiError
import com.renneza.rest.model.PopupJson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class MainActivity : MainActivityBase() {

    /**
     * The result callback is empty, so whether notification permission is granted or denied
     * changes nothing here.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Holds the last server answer on whether to show the update dialog; while it is true,
     * onResume runs checkAppVersion again.
     */
    private var needsUpdateCheck = false
    /**
     * While false, isRootScreen on MainFragment returns false instead of quitting; observeDismiss
     * clears it for three seconds after the close dialog is cancelled.
     */
    private var backPressArmed = true

    private fun checkAppVersion() {
        val checkAppVersionSingle = RennezaUtil.fetchAppVersion()
            .subscribe({ response ->
                if (response.showUpdateDialog && supportFragmentManager.findFragmentByTag("update-dialog") == null) {
                    ForceUpdateDialog.newInstance(true).show(supportFragmentManager, "update-dialog")
                }
                // Stored even when the dialog already exists, so each resume checks again until
                // the server stops asking; on error the previous value stays.
                needsUpdateCheck = response.showUpdateDialog
            }, {
                CrashLogger.logError("MainActivity", "app update dialog failed", it)
            })
        checkAppVersionSingle.bind(disposables)
    }

    /**
     * A BehaviorSubject keeps the latest item, so tryOpenPopup and tryToQuit still see data that
     * publishPopup delivered before they subscribed.
     */
    private val popupSubject: BehaviorSubject<PopupJson.ItemJson> = BehaviorSubject.create()

    @Inject
    lateinit var userRepository: ToastHelper

    @Inject
    lateinit var sharedData: SharedData

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var networkState: Schedulers

    /**
     * Looked up on each access, so it only works after setContentView.
     */
    private val loadingView: View
        get() = findViewById(R.id.loadingView)

    /**
     * The branches are exclusive and checked in order: kind wins over show_user, then kid_id, then
     * the data URI; notification_id is marked read in every case.
     */
    private fun handleIntent(intent: Intent) {

        if (intent.hasExtra("kind")) {
            handleKindIntent(intent)
        } else if (intent.getBooleanExtra("show_user", false)) {
            AppEvents.navigateToTab(app.home2.MainTab.MyPage)
        } else if (intent.hasExtra("kid_id")) {
            // A kid_id of the wrong type yields -1; the posted event reaches switchToTab through
            // the bus subscription made in onCreate.
            AppEvents.post(KidSelectedEvent(intent.getIntExtra("kid_id", -1)))
        } else {
            intent.data?.let(this::handleDeepLink)
        }

        intent.getStringExtra("notification_id")?.let {
            RennezaUtil.markNotificationRead(it)
        }
    }

    private fun handleDeepLink(uri: Uri) {
        // The "app" authority only selects a tab from the tab query parameter; a missing parameter
        // does nothing and an unknown tab is only logged. Any other authority is parsed as a
        // content route.
        when (uri.authority) {
            "app" -> {
                val tabId = uri.getQueryParameter("tab")
                if (tabId != null) {
                    val tab = app.home2.MainTab.findByTabId(tabId)
                    if (tab != null) {
                        AppEvents.post(tab)
                    } else {
                        Log.e("MainActivity", "unsupported tab: $tabId")
                    }
                }
            }
            else -> {
                val route = ContentRoute.from(uri)
                // Routes that parse as Unknown are ignored without a message.
                if (route.type != ContentRoute.ContentType.Unknown) {
                    RennezaUtil.openContent(this, route)
                }
            }
        }
    }

    private fun handleKindIntent(intent: Intent) {
        // The as? cast turns a missing or non-ContentType extra into null, and null or any other
        // type falls to the empty else.
        when (intent.getSerializableExtra("kind") as? ContentRoute.ContentType) {
            ContentRoute.ContentType.Package  -> AppEvents.navigateToTab(app.home2.MainTab.Packages)
            ContentRoute.ContentType.Story     -> AppEvents.navigateToTab(app.home2.MainTab.Feeds)
            ContentRoute.ContentType.GrowthClass -> AppEvents.navigateToTab(app.home2.MainTab.GrowthClass)
            else -> {}
        }
    }

    private fun observeDismiss(dialog: AppCloseDialog) {

        dialog.setCancelListener {
            // Disarms the back press so the next one on MainFragment does not quit; the delayed
            // Completable re-arms it three seconds later.
            backPressArmed = false
            val cancelEventSubscriber = Completable.complete()
                .delay(3, TimeUnit.SECONDS)
                .onErrorComplete()
                .subscribe {
                    backPressArmed = true
                }
            cancelEventSubscriber.bind(disposables)
        }
    }

    /**
     * Requires the container's layout params to be MarginLayoutParams, otherwise the cast throws;
     * all four bar insets become margins so content stays clear of the bars under edge-to-edge.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Apply the insets as layout margins
        val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
        mlp.leftMargin = statusBars.left
        mlp.topMargin = statusBars.top
        mlp.rightMargin = statusBars.right
        mlp.bottomMargin = statusBars.bottom
        v.layoutParams = mlp

        // Return CONSUMED if you don't want the window insets to keep being
        // passed down to descendant views.
        return WindowInsetsCompat.CONSUMED
    }

    private fun onFragmentAttached(fragment: Fragment) {
        if (fragment is AppCloseDialog) {
            observeDismiss(fragment)
        }
    }

    /**
     * Three cases: on MainFragment while armed it tries to quit and returns true; on MainFragment
     * while disarmed it returns false; on any other fragment it swaps in MainFragment, tries the
     * open popup and returns true.
     */
    override fun isRootScreen(): Boolean {
        return if (currentFragment is MainFragment) {
            if (backPressArmed) {
                tryToQuit()
                true
            } else {
                false
            }
        } else {
            replaceContent(MainFragment())
            tryOpenPopup()
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Registered before super.onCreate so fragments attached during it, such as a close dialog
        // restored after recreation, also get the cancel listener.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            onFragmentAttached(fragment)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.container)) { v, insets ->
            applyWindowInsets(v, insets)
        }

        checkAppVersion()

        val kidSelectedSubscriber = AppEvents.bus().ofType(KidSelectedEvent::class.java)
            .subscribe { v ->
                switchToTab(v.kidId)
            }
        kidSelectedSubscriber.bind(disposables)


        // When not logged in, stored mail and token both non-empty trigger autoLogin, whose
        // failure shows the error and finishes; otherwise it goes to login.
        if (!UserDataSource.currentUser().isLoggedIn()) {

            val userMail = sharedData.get<CharSequence>("user_mail")
            val userToken = sharedData.get<CharSequence>("auth_token")

            if (!userMail.isNullOrEmpty() && !userToken.isNullOrEmpty()) {
                autoLogin({ }) {
                    ErrorUtil.showErrorMessage(this, it)
                    finish()
                }
            } else {
                goLogin(true)
            }
        }

        // Only when no fragment is in the container, so after recreation the restored fragment is
        // kept and the open popup is not offered again.
        if (supportFragmentManager.findFragmentById(R.id.app_content_container) == null) {
            replaceContent(MainFragment())
            tryOpenPopup()
        }

        // handle intent
        handleIntent(intent)

        // After its extras are handled, the activity's intent is replaced with a plain launcher
        // intent, so later getIntent calls no longer see them.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.component = ComponentName(this@MainActivity, MainActivity::class.java)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        setIntent(intent)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13, and the check waits
            // until the activity is started.
            lifecycleScope.launchWhenStarted {
                if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A finishing activity ignores new intents.
        if (isFinishing) {
            Log.w("MainActivity", "Activity is finishing...")
            return
        }

        // Handle intent parameter
        handleIntent(intent)
    }

    private fun switchToTab(kidId: Int) {
        loadingView.visibility = View.VISIBLE
        // concat runs the steps one after another: feed update, then user data fetch, then a
        // one-second timer; an error stops the chain, and doFinally hides the loading view on
        // success or error.
        val switchTabSubscriber = Observable.concat(
            apiService.updateKidFeed(kidId, true),
            RennezaUtil.fetchUserData(false),
            Observable.timer(1, TimeUnit.SECONDS))
            .compose(RxLogger.observableTransformer())
            .doFinally { loadingView.visibility = View.INVISIBLE }
            .subscribe({
            }, { error ->

                val errorMessage = (error as? HttpException)?.let {
                    // For an HTTP error the server's message is used; a body that cannot be
                    // parsed, or a non-HTTP error, falls back to the generic string.
                    ErrorUtil.parseErrorBody(it.response(), ApiError::class.java)?.errorMessage
                } ?: getString(R.string.unexpected_error)

                ErrorUtil.showErrorMessage(this@MainActivity, errorMessage)
                // Only non-HTTP errors go to the crash logger, since HTTP errors are server
                // answers already shown to the user.
                if (error !is HttpException) {
                    CrashLogger.logException(error)
                }
            })
        switchTabSubscriber.bind(disposables)
    }

    override fun onResume() {
        super.onResume()
        if (needsUpdateCheck) {
            checkAppVersion()
        }
    }

    private fun tryOpenPopup() {
        // take(1) waits for the first published item if none exists yet, then shows the open
        // popups only if the list is non-empty.
        if (AppOpenDialog.shouldShow()) {
            val openPopupSubscriber = popupSubject.map { it.openPopups }
                .take(1)
                .subscribe({ banners ->
                    if (banners.isNotEmpty()) {
                        AppOpenDialog.newInstance(banners).show(supportFragmentManager, "open-popup")
                    }
                }, {
                    android.util.Log.e("MainActivity", "tryOpenPopup", it)
                })
            openPopupSubscriber.bind(disposables)
        } else {
            android.util.Log.d("MainActivity", "tryOpenPopup")
        }
    }

    private fun tryToQuit() {

        // Without published popup data it finishes at once; otherwise the latest item's close
        // popups show the close dialog, or the activity finishes if the list is empty or on error.
        if (popupSubject.hasValue()) {
            val closePopupSubscriber = popupSubject.map { it.closePopups }
                .take(1)
                .subscribe({ banners ->
                    if (banners.isNotEmpty()) {
                        AppCloseDialog.create(banners)
                            .show(supportFragmentManager, "close-popup")
                    } else {
                        finish()
                    }
                }, { error ->
                    android.util.Log.e("MainActivity", "tryToQuit", error)
                    finish()
                })
            closePopupSubscriber.bind(disposables)
        } else {
            finish()
        }
    }

    /**
     * Feeds popupSubject; a tryOpenPopup still waiting for data shows its popups when this
     * arrives.
     */
    fun publishPopup(popupJson: PopupJson) {
        popupSubject.onNext(popupJson.item)
    }

    companion object Navigator {

        fun createKidIntent(context: Context, kidId: Int): Intent {
            // The kid_id extra makes handleIntent post a KidSelectedEvent, which runs switchToTab.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("kid_id", kidId)
            return intent
        }

        /**
         * Starts [MainActivity]; with [clearTop] the activities above an existing one are closed.
         */
        fun openMain(context: Context, clearTop: Boolean) {
            val intent = Intent(context, MainActivity::class.java)
            if (clearTop) {
                // With SINGLE_TOP added, an existing instance on top gets onNewIntent instead of
                // being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            context.startActivity(intent)
        }

        fun startWithKind(context: Context, kind: ContentRoute.ContentType) {
            val intent = Intent(context, MainActivity::class.java)
            // The type travels as a Serializable and is read back by handleKindIntent.
            intent.putExtra("kind", kind)
            context.startActivity(intent)
        }

        /**
         * Starts [MainActivity], optionally opening the user page.
         *
         * @param context the caller context
         * @param showUser whether to open the user page
         */
        fun startWithUserPage(context: Context, showUser: Boolean) {
            val intent = Intent(context, MainActivity::class.java)
            // When false no extra is added, so the intent is a plain start of MainActivity.
            if (showUser) {
                intent.putExtra("show_user", showUser)
            }
            context.startActivity(intent)
        }

    }
}
