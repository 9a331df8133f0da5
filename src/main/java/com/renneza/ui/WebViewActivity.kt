/*
 * Shows a URL either as native content, when its route is recognised and opens, or in a
 * WebViewFragment. start packs Params and the URL into the intent, and onCreate reads them back.
 * onCreate then checks the session, sending the user to login or starting autoLogin. It resolves
 * the URL and picks native content or the web fragment. Up-navigation depends on who launched it:
 * only a launch from MainActivity keeps a parent intent.
 */
package com.renneza.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.language.RennezaUtil
import app.language.ErrorUtil
import com.renneza.ui.widget.Toolbar
import com.renneza.R
import app.route.ContentRoute
import app.data.SharedData
import app.user.UserDataSource

class WebViewActivity : WebViewActivityBase() {
    companion object {
        fun start(context: Context, url: String, param: Params) {
            // The supportNavigateUp extra is true only when the caller is MainActivity; any other
            // caller turns off the parent intent.
            val isMainActivity = context is MainActivity
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("supportNavigateUp", isMainActivity)

                putExtra("updateFragmentTitle", param.updateFragmentTitle)
                putExtra("closeOnBackPress", param.closeOnBackPress)
                putExtra("customTitle", param.customTitle)
                putExtra("skipAuth", param.skipAuth)
                putExtra("hideToolbar", param.hideToolbar)
                data = Uri.parse(url)
            }

            context.startActivity(intent)
        }
    }

    /**
     * All flags default to false and customTitle to null, matching the defaults onCreate uses when
     * reading the extras.
     */
    data class Params(
        val updateFragmentTitle: Boolean = false,
        val closeOnBackPress: Boolean = false,
        val customTitle: String? = null,
        val skipAuth: Boolean = false,
        val hideToolbar: Boolean = false,
    )

    /**
     * lateinit: it must be assigned before onCreate reaches the login check, or reading it throws.
     */
    lateinit var sharedData: SharedData

    private var supportNavigateUp = true

    /**
     * Returning null makes BaseActivity's Back skip up-navigation and take the default Back path.
     */
    override fun getSupportParentActivityIntent(): Intent? = if (supportNavigateUp) super.getSupportParentActivityIntent() else null

    override fun onSupportNavigateUp() = supportNavigateUp

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. The listener below pads the content view
        // by the system-bar insets and consumes them, so child views do not pad again.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<View>(R.id.content).also {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(inset.left, inset.top, inset.right, inset.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
        findViewById<Toolbar>(R.id.toolbar).apply {
            setBackButton { onBackPressed() }
            if (intent.getBooleanExtra("hideToolbar", false)) visibility = View.GONE
        }
        with(intent) {
            // The default true applies when the intent did not come through start.
            supportNavigateUp = getBooleanExtra("supportNavigateUp", true)

            val customTitle = getStringExtra("customTitle")
            val updateFragmentTitle = getBooleanExtra("updateFragmentTitle", false)
            val closeOnBackPress = getBooleanExtra("closeOnBackPress", false)
            val skipAuth = getBooleanExtra("skipAuth", false)

            // A notification_id extra is marked read before any check can close the activity.
            getStringExtra("notification_id")?.let { RennezaUtil.markNotificationRead(it) }

            // Without a live session, stored credentials decide the path. A missing email or token
            // goes to login and finishes. Otherwise autoLogin runs while the page setup below
            // continues, and a failure shows the message and finishes.
            if (!UserDataSource.current.isLoggedIn && !skipAuth) {
                val email = sharedData.get("user_mail")
                val authToken = sharedData.get("auth_token")
                if (email.isNullOrEmpty() || authToken.isNullOrEmpty()) {
                    goLogin(isFinish = true)
                    return
                }
                autoLogin({}) { message ->
                    ErrorUtil.showErrorMessage(this@WebViewActivity, message)
                    finish()
                }
            }

            // A null URL leaves nothing to show, so the activity closes.
            val url = resolveUrl(intent)
            if (url == null) {
                finish()
                return
            }

            val route = ContentRoute.fromUrl(url)
            // Known route types go to RennezaUtil.openContent; when it opens them, no web fragment
            // is created.
            if (route.type != ContentRoute.ContentType.Unknown && RennezaUtil.openContent(this@WebViewActivity, route)) {
                return
            }

            // closeOnBackPress becomes setDoNotLoadFirstPage, and a title is set only when
            // customTitle was given.
            WebViewFragment.Builder.create(this@WebViewActivity)
                .setUri(url)
                .setDoNotLoadFirstPage(closeOnBackPress)
                .setUpdateFragmentTitle(updateFragmentTitle).apply {
                    customTitle?.let { setTitle(it) }
                }.build().also {
                    replaceContent(it)
                }
        }
    }

    /**
     * Only ACTION_VIEW intents with data are inspected; a valid ContentRoute becomes toUrl(true).
     * An invalid route, or any other intent, falls back to the raw data string, which is null when
     * no data was set.
     */
    private fun resolveUrl(intent: Intent): String? {
        Log.d("WebViewActivity", "parentActivity: ${supportParentActivityIntent}")
        if (Intent.ACTION_VIEW == intent.action) {
            intent.data?.let { uri ->
                // Links with authority "webview" carry the target in the "url" query parameter
                if ("webview" == uri.authority) return uri.getQueryParameter("url")

                val route = ContentRoute.fromUri(uri)
                if (route.isValid()) {
                    return route.toUrl(true)
                }
            }
        }
        return intent.dataString
    }
}
