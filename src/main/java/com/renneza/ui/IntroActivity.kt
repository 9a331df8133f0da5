/*
 * Entry screen that, on every start, ensures a language is chosen and checks connectivity and
 * server status. It then either routes to login, after an optional permission dialog, or logs in
 * automatically and opens the main screen. Control runs onStart → checkLoginAndProceed →
 * fetchApiStatus → checkAutoLogin → navigateToLogin or autoLogin → showMain, and each dialog
 * continues the chain from its button callbacks. SharedData keeps the credentials, a run counter
 * and a permission-shown flag across launches.
 */
package com.renneza.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.api.ApiService
import app.language.ConfigResolver
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.Language
import app.language.LanguageManager
import app.language.ReviewHelper
import app.language.Schedulers
import app.ui.applySchedulersToSingle
import app.ui.isActivityAlive
import com.renneza.R
import com.renneza.gcm.NotificationType
import com.renneza.rest.model.APIResult
import com.renneza.ui.appwidget.UpdateChildWidgetWork
import app.data.SharedData
import dialogs.PermissionDialog
import app.appwidget.UpdateAllChildAppWidgetsUseCase
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class IntroActivity : IntroActivityBase() {

    @Inject lateinit var sharedData: SharedData
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var schedulers: Schedulers
    @Inject lateinit var updateAllChildAppWidgetsUseCase: UpdateAllChildAppWidgetsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTaskRoot) {
            window.setBackgroundDrawableResource(R.drawable.indicator)
        }
        handleKillIntent()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationType.createChannels(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Because the check runs in onStart, the whole chain repeats each time the screen becomes
        // visible again.
        checkLoginAndProceed(this)
    }

    private fun handleKillIntent() {
        val intent = getIntent()
        // The extra "renneza" with value "kill" forces a test crash.
        if (intent != null && intent.hasExtra("renneza")) {
            if ("kill" == intent.getStringExtra("renneza")) {
                CrashLogger.throwTestCrash()
            }
        }
    }

    private fun checkLoginAndProceed(context: Context) {
        if (LanguageManager.getLanguage(context) != null) {
            fetchApiStatus()
            return
        }
        // With no saved language, the chain pauses on the dialog and resumes only after the user
        // confirms a choice.
        showLanguageDialog { language ->
            LanguageManager.saveLanguage(context, language)
            fetchApiStatus()
        }
    }

    private fun showLanguageDialog(clickPositive: (Language) -> Unit) {
        if (!isActivityAlive()) return
        // The holder starts as Indonesian to match the preselected index 0, so pressing OK without
        // touching the list yields Indonesian. The lambdas capture the holder as a mutable box.
        val deferredLang = AtomicReference(Language.Indonesian)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.msg_please_select_language))
            .setSingleChoiceItems(arrayOf(
                getString(R.string.msg_indonesian),
                getString(R.string.msg_korean),
                getString(R.string.msg_chinese)
            ), 0) { _, which ->
                deferredLang.set(when (which) {
                    // Indices follow the item order above: 0 is Indonesian, 1 falls to the else
                    // branch as Korean, and 2 is Chinese.
                    2 -> Language.Chinese
                    0 -> Language.Indonesian
                    else -> Language.Korean
                })
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                clickPositive(deferredLang.get())
            }
            .show()
    }

    override fun getScreenName(): String = "intro"

    private fun fetchApiStatus() {
        // With no network, isNetworkAvailable has already shown the error, and nothing more
        // happens until the next onStart.
        if (!isNetworkAvailable()) return
        apiService.getStatus()
            .applySchedulersToSingle(schedulers)
            .subscribe({ data ->
                if (!isActivityAlive()) return@subscribe
                // Both callbacks check that the activity is alive, since the reply can arrive
                // after it has closed. A reply without success shows its message, or an empty
                // string when the message is null, and ends the chain.
                if (data.success) checkAutoLogin()
                else ErrorUtil.showErrorMessage(this, data.message ?: "")
            }, { e ->
                if (!isActivityAlive()) return@subscribe
                ErrorUtil.handleError(APIResult::class.java, this, e, false) { it.message ?: "" }
            })
    }

    private fun checkAutoLogin() {
        val email = sharedData.getString("user_mail")
        val token = sharedData.getString("auth_token")
        // Missing or blank credentials skip auto login. The permission dialog appears only when
        // the resolved config requires it and it has not been accepted before.
        if (email.isNullOrBlank() || token.isNullOrBlank()) {
            val config = ConfigResolver.resolve(this@IntroActivity)
            if (config.permissions().isRequired() && !sharedData.getBoolean("intro_permission_shown")) {
                showPermissionDialog()
                return
            }
            navigateToLogin()
            return
        }

        // The incremented count is saved only when goAutoLogin runs. Example: a stored 9 gives
        // runCount 10, so the dialog appears; once login proceeds, 10 is stored and the next
        // launch computes 11. If the app closes while the dialog is open, 9 stays stored and the
        // dialog returns on the next launch.
        val runCount = sharedData.getInt("run_count", 0) + 1
        val goAutoLogin = {
            sharedData.putInt("run_count", runCount)
            autoLogin(
                { user ->
                    CrashLogger.logDebug("Intro", "auto login kids:${user.kids.size}")
                    showMain()
                },
                { msg -> ErrorUtil.showErrorMessage(this, msg) }
            )
        }

        // on the tenth launch, ask the user before logging in
        if (runCount == 10) {
            showLoginDialog(goAutoLogin)
        } else {
            goAutoLogin()
        }
    }

    private fun showPermissionDialog() {
        val dialog = PermissionDialog()
        // Cancelling through this interface closes the intro screen, while dismiss does nothing.
        dialog.setDialogListener(object : android.content.DialogInterface {
            override fun cancel() {
                finish()
            }
            override fun dismiss() {}
        })
        dialog.setAcceptListener(View.OnClickListener {
            // The flag is written before navigating, so later launches without credentials go
            // straight to login.
            sharedData.putBoolean("intro_permission_shown", true)
            navigateToLogin()
        })
        dialog.show(supportFragmentManager, "permission")
    }

    private fun showLoginDialog(goLogin: () -> Unit) {
        if (!isActivityAlive()) return
        AlertDialog.Builder(this)
            .setTitle(R.string.msg_question_this_is_your_first_time_launch_this_app)
            .setMessage(R.string.msg_question_do_you_already_registered)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // Confirming first asks for an in-app review. Login proceeds whether the request
                // succeeds or fails, and failures are logged.
                ReviewHelper.requestReview(
                    this,
                    { goLogin() },
                    { e ->
                        CrashLogger.logException(e)
                        goLogin()
                    }
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                goLogin()
            }
            .setOnCancelListener { dialog ->
                dialog.dismiss()
                // Cancelling also reaches goLogin, so every way out of this dialog continues the
                // chain.
                goLogin()
            }
            .show()
    }

    private fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) return true
        val message = getString(R.string.msg_connection_not_available)
        ErrorUtil.showErrorMessage(this, message)
        return false
    }

    private fun hasDeepLinkScheme(): Boolean {
        return intent.data?.scheme == getString(R.string.deep_link_scheme)
    }

    private fun parseDeepLinkUrl(): Uri? {
        val uri = intent.data
        uri?.let {
            // The target is the url query parameter of the incoming data, parsed as a Uri of its
            // own. Without that parameter the result is null.
            val s = it.getQueryParameter("url")
            if (s != null) return Uri.parse(s)
        }
        return null
    }

    fun showMain() {
        if (isTaskRoot) {
            // launchWhenStarted suspends the block while the activity is below STARTED. So the
            // widgets refresh, the daily work is scheduled and MainActivity opens only while the
            // screen is started.
            lifecycleScope.launchWhenStarted {
                updateAllChildAppWidgetsUseCase.execute()
                UpdateChildWidgetWork.scheduleDailyUpdate(this@IntroActivity)
                val mainIntent = Intent(this@IntroActivity, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    putExtra("is_main", true)
                    if (hasDeepLinkScheme()) {
                        data = parseDeepLinkUrl()
                        putExtra("notification_id", intent.getStringExtra("notification_id"))
                    }
                }
                startActivity(mainIntent)
                overridePendingTransition(R.anim.no_anim, R.anim.wait)
                finish()
            }
            return
        }
        // When another activity sits below this one in the task, the intro screen simply closes
        // without opening MainActivity.
        finish()
        overridePendingTransition(R.anim.no_anim, R.anim.clear)
    }

    fun navigateToLogin() {
        val loginIntent = Intent(this, LoginActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK clears the task that login starts in before launching it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        startActivity(loginIntent)
        overridePendingTransition(R.anim.no_anim, R.anim.wait)
    }
}
