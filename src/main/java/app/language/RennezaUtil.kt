/*
 * Collects app-wide helpers for user data, in-app navigation and link opening. User data comes
 * from the API through loadUserData, which applies the user's first language and saves the user to
 * UserDataSource before handing back that source's stream. Links go through openLink, which turns
 * a URL into a ContentRoute and opens a native screen through openContent when it can, or
 * WebViewActivity otherwise. openExternalUrl tries a Custom Tab first and falls back through
 * openUrl to openWebView, which re-enters openLink. A Custom Tabs session, once bound, is kept in
 * a static field and reused by later calls.
 */
package app.language

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import app.route.ContentRoute
import app.route.ContentRoute.ContentType
import app.growth.GrowthSubclassDetailFragment
import app.mypackage.playbox.PlayboxTabsFragment
import app.packagedetail.PackageDetailFragment
import app.playbox.MyPlayBoxFragment
import app.playbox.PackagePlayBoxesFragment
import com.renneza.R
import com.renneza.app.App
import app.api.ApiService
import app.user.UserDataSource
import com.renneza.rest.model.AppVersionJson
import com.renneza.rest.model.UserData
import com.renneza.rest.model.UserJson
import com.renneza.ui.CartFragment
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.MainActivity
import com.renneza.ui.WebViewActivity
import com.renneza.ui.WebViewActivity.Params
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable
import okhttp3.Headers

object RennezaUtil {
    private val api: ApiService get() = App.apiFromContext()

    /**
     * True only for Package, PackagePlayBox and GrowthClass routes; every other type, Unknown
     * included, gives false.
     */
    fun isPackageContent(content: ContentRoute): Boolean {
        return when (content.contentType) {
            ContentType.Package, ContentType.PackagePlayBox, ContentType.GrowthClass -> true
            else -> false
        }
    }

    /**
     * With force true the result keeps emitting on later UserDataSource changes; with force false
     * it ends after the first value. A failed getUser call is retried through RetryWithDelay(2,
     * 1000) before the error reaches the subscriber.
     */
    fun fetchUserData(force: Boolean): Observable<UserData> {
        return api.getUser()
            .compose(RxLogger.observableTransformer())
            .retryWhen(RetryWithDelay(2, 1000))
            .flatMap { loadUserData(force, it) }
    }

    private fun loadUserData(force: Boolean, userJson: UserJson): Observable<UserData> {
        val userData = userJson.user
        // Runs on every fetch, so a firstLanguage set on the server replaces the locally saved
        // language.
        applyUserLanguage(userData)
        UserDataSource.save(userData)
        return when {
            force -> UserDataSource.observe()
            else -> UserDataSource.observe().take(1)
        }
    }
    // After the server accepted the SMS code: the cached user has this number, certified
    fun updatePhoneNumber(phoneNumber: String) {
        // When no user is cached nothing changes, and the number is only stored locally here, not
        // sent anywhere.
        UserDataSource.getCachedUser().ifPresent { user ->
            user.phoneNumber = phoneNumber
            user.phoneNumberCertified = true
            UserDataSource.save(user)
        }
    }

    fun fetchAppVersion(): Observable<AppVersionJson> {
        return api.getAppVersion(187)
            .compose(RxLogger.observableTransformer())
    }

    // rfc5988 Web Linking; falls back to the X-Next header
    fun parseNextLink(headers: Headers): String? {
        // Without a Link header the X-Next value is returned as is, or null. A Link header that
        // has no rel="next" entry gives null, and X-Next is not consulted.
        val header = headers.get("Link") ?: return headers["X-Next"]
        // Example: for the Link value <a>; rel="prev", <b>; rel="next" the second entry splits
        // into <b> and rel="next", so b is returned.
        for (it in header.split(",").map { it.trim() }) {
            val params = it.split(";").map { it.trim() }
            // The match is exact, so rel=next without quotes, or with spaces inside the quotes, is
            // skipped.
            if (!params.contains("rel=\"next\"")) continue
            val next = params.first()
            // An entry whose first part isn't wrapped in angle brackets is ignored, and the search
            // goes on.
            if (next.startsWith("<") && next.endsWith(">")) {
                return next.substring(1, next.length - 1)
            }
        }
        return null
    }

    /**
     * Check if package installed
     *
     * @param context
     * @param packageName to check
     * @return true if package installed
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // The NameNotFoundException that getPackageInfo throws for an unknown package is the only
        // signal used; the returned info is discarded.
        return try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Returns true only when a screen was started. For Package and PackagePlayBox, isDetail
     * chooses between the item screen for contentId and the list screen. A GrowthClass route
     * without isDetail leaves the when, so it is logged and returns false, like Unknown and the
     * other types.
     */
    fun openContent(context: Context, content: ContentRoute): Boolean {
        when(content.contentType){
            ContentType.Package -> {
                if(content.isDetail){
                    PackageDetailFragment.open(context, content.contentId)
                } else{
                    MainActivity.startWithKind(context, content.contentType)
                }
                return true
            }
            ContentType.PackagePlayBox -> {
                if(content.isDetail){
                    PackagePlayBoxesFragment.launch(context, content.contentId)
                } else{
                    GenericFragmentActivity.start(context, PlayboxTabsFragment::class.java, null)
                }
                return true
            }
            ContentType.PlayBox -> {
                GenericFragmentActivity.start(context, MyPlayBoxFragment::class.java, null)
                return true
            }
            ContentType.Cart -> {
                CartFragment.launch(context)
                return true
            }
            ContentType.GrowthClass -> {
                if(content.isDetail){
                    GrowthSubclassDetailFragment.startFragment(context, content.contentId)
                    return true
                }
            }
            else -> {}
        }
        CrashLogger.logDebug("RennezaUtil", "invalid content")
        return false
    }
    fun openLink(context: Context, url: String, params: Params = Params(false)){
        // Blank URLs are dropped entirely, with no WebView fallback.
        if(url.isBlank()) return
        val content = ContentRoute.fromUrl(url)
        // Unknown routes skip openContent, so they don't log invalid content. A known type that
        // openContent rejects, such as a non-detail GrowthClass, still ends up in the WebView.
        if (content.contentType != ContentType.Unknown && openContent(context, content)) return
        // fallback to WebView
        WebViewActivity.start(context, url, params)
    }
    fun open(context: Context, url: String) {
        openLink(context, url)
    }
    fun shareApp(context: Context) {
        val title = context.getString(R.string.onboarding_content_head_title)
        val content = context.getString(R.string.onboard_content_description)
        val url = context.getString(R.string.link_to_app)
        // The URL is put on its own line after the description in the shared text.
        val share = ShareContent("feed_app_share", null, title, content, "\n$url")
        ShareHelper.shareLink(context, share)
    }
    fun openPlayStore(
        context: Context,
        packageName: String = context.packageName
    ) {
        val url = "https://play.google.com/store/apps/details?id=$packageName"
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                // Tying the intent to the Play Store app makes startActivity throw when that app
                // is missing, which sends the URL down the browser path below.
                setPackage("com.android.vending")
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            openExternalUrl(context, url)
        }
    }

    fun openExternalUrl(context: Context, url: String) {
        // URLs containing this host stay in the app through openLink and don't open in a browser
        // tab.
        if(url.contains("www.app-web.example")){
            openWebView(context, url)
            return
        }
        // Either a Custom Tab opens with the session, or, when the Maybe completes empty,
        // switchIfEmpty runs openUrl instead.
        CustomTabsSessionMaybe(context)
            .doOnSuccess {
                CustomTabsIntent.Builder(it).build().launchUrl(context, Uri.parse(url))
            }
            .switchIfEmpty(Maybe.fromAction<CustomTabsSession> {
                openUrl(context, url)
            }).subscribe()
    }

    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // When no app handles ACTION_VIEW, the URL goes to openWebView, which means back
            // through openLink and its route matching.
            openWebView(context, url)
        }
    }

    fun openWebView(context: Context, url: String) {
        openLink(context, url, Params(false))
    }
    fun openWebViewWithOption(context: Context, url: String, isExternal: Boolean) {
        openLink(context, url, Params(isExternal))
    }
    fun openWebViewWithoutAd(context: Context, url: String) {
        // The parameter is joined with '&', so it forms a separate query parameter only when url
        // already carries a '?' query.
        val url = "$url&no_ad=true"
        openLink(context, url, Params(false))
    }
    fun openWebViewHideToolbar(context: Context, url: String) {
        // Its pages (forgot password, app description) open from the signed-out login screens.
        openLink(context, url, Params(false, hideToolbar = true, skipAuth = true))
    }

    /**
     * Leaves the saved language as it is when firstLanguage is null or matches no Language code.
     */
    fun applyUserLanguage(userData: UserData) {
        val firstLanguage = userData.firstLanguage
        if (firstLanguage != null) {
            val language = Language.findByCode(firstLanguage)
            if(language != null){
                LanguageManager.saveLanguage(App.context, language)
            }
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failed request is dropped and doesn't reach
     * RxJava's global error handler.
     */
    fun markNotificationRead(notificationId: String) {
        api
            .postNotificationImpression(notificationId)
            .subscribeOn(Schedulers.default.ioThread)
            .subscribe({}, {})
    }


    /**
     * Maybe that yields a CustomTabsSession, or completes empty when none can be had. Once the
     * static cachedSession is set, later subscriptions succeed at once without binding again.
     */
    private class CustomTabsSessionMaybe(context: Context) : Maybe<CustomTabsSession>() {
        /**
         * Binding uses the application context, so the service connection keeps no Activity alive.
         */
        private val appContext: Context = context.applicationContext

        override fun subscribeActual(observer: MaybeObserver<in CustomTabsSession>) {
            val cachedSession = cachedSession
            if (cachedSession != null) {
                observer.onSuccess(cachedSession)
                return
            }
            val packageName = CustomTabsClient.getPackageName(appContext, listOf("com.android.chrome"))
            // With no Custom Tabs provider among the candidates, completing empty lets
            // openExternalUrl fall back to openUrl.
            if (packageName == null) {
                observer.onComplete()
                return
            }
            // The result arrives later through the listener; the observer gets nothing until the
            // service connects.
            CustomTabsClient.bindCustomTabsService(appContext, packageName, CustomTabsSessionListener(observer))
        }

        private class CustomTabsSessionListener(private val observer: MaybeObserver<in CustomTabsSession>) : CustomTabsServiceConnection() {

            override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
                val session = customTabsClient.newSession(CustomTabsCallback())
                // newSession can return null, which is handled the same way as having no provider.
                if (session == null) {
                    observer.onComplete()
                    return
                }
                observer.onSuccess(session)
                // Stored after emitting, so every later CustomTabsSessionMaybe subscription in the
                // process reuses this session.
                cachedSession = session
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                Log.d("CustomTabsSessionMaybe", "onServiceDisconnected() called with: name = [$componentName]")
            }
        }

        companion object {
            // Session reused across subscriptions once bound
            private var cachedSession: CustomTabsSession? = null
        }
    }

}
