/*
 * Routes every link that a fragment's WebView tries to open, deciding whether the app handles it
 * or the WebView loads it in place. Both shouldOverrideUrlLoading overloads feed handleUrlLoading,
 * which tries in turn the link router, package content routes, the JavaScript bridge, intent,
 * market and custom schemes, and special page paths. If none of those claims the URL, it chooses
 * between a new WebViewActivity and the current view. The three launch helpers fall back to a
 * store page when no app answers. lastUri is the only state kept between calls, and it changes
 * only when a URL loads in the existing WebView.
 */
package com.renneza.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.renneza.payment.ChildAdapter
import app.route.ContentRoute
import link.LinkRouter
import app.language.RennezaUtil
import java.net.URISyntaxException
import java.net.URLEncoder
import java.util.Locale

open class LinkHandlingWebViewClient(
    private val fragment: Fragment,
    private val downloadCallback: ((Uri, String) -> Unit)?,
    webView: WebView
) : WebViewClient() {

    // 마지막으로 기존 WebView 에서 연 주소
    private var lastUri: Uri? = null
    /**
     * A getter, so it is re-read on each call; while the fragment has no activity, every handler
     * returns false and the WebView loads the URL itself.
     */
    private val hostActivity get() = fragment.activity
    private val jsBridge: ChildAdapter = ChildAdapter(fragment = fragment, webView = webView)

    /**
     * Adding the browsable category and clearing component and selector means the intent resolves
     * only as a browser link would, never to an explicit component named inside the URI.
     */
    private fun parseBrowsableIntent(url: String): Intent {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    /**
     * If starting the intent throws, an http or https browser_fallback_url is loaded in this view.
     * Otherwise the store details page for the intent's package opens, with the intent URI
     * attached. A parse failure or a failed store launch is caught below and leaves the result
     * false.
     */
    private fun handleIntentUri(view: WebView, uri: Uri): Boolean {
        val activity = hostActivity ?: return false

        var handled = false
        try {
            val intent = parseBrowsableIntent(uri.toString())
            try {
                activity.startActivity(intent)
                handled = true
            } catch (e: Exception) {
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                if (fallbackUrl != null && (fallbackUrl.startsWith("http://", true) || fallbackUrl.startsWith("https://", true))) {
                    view.loadUrl(fallbackUrl)
                    handled = true
                } else {
                    // Play store
                    val packageName = intent.`package`
                    if (!packageName.isNullOrEmpty()) {
                        val marketUri = Uri.parse("market://details")
                            .buildUpon()
                            .appendQueryParameter("id", packageName)
                            .appendQueryParameter("url", intent.toUri(0))
                            .build()
                        activity.startActivity(Intent(Intent.ACTION_VIEW, marketUri))
                        handled = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return handled
    }

    /**
     * Returns true once startActivity returns; a bad URI or no matching activity gives false,
     * while other exceptions reach the caller.
     */
    private fun launchIntentUri(url: String): Boolean {
        val activity = hostActivity ?: return false
        var handled = false
        try {
            val intent = parseBrowsableIntent(url)
            intent?.let { activity.startActivity(it) }
            handled = true
        } catch (ex: URISyntaxException) {
            ex.printStackTrace()
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
        return handled
    }

    /**
     * Only the parsed intent's data is opened with a plain ACTION_VIEW; when nothing handles it,
     * the intent's package, if set, is opened in the store.
     */
    private fun launchAndroidAppUri(url: String): Boolean {
        val activity = hostActivity ?: return false
        var intent: Intent? = null
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            val data = Uri.parse(intent!!.dataString)
            activity.startActivity(Intent(Intent.ACTION_VIEW, data))
            return true
        } catch (ex: URISyntaxException) {
            // ignored
        } catch (ex: ActivityNotFoundException) {
            if (intent == null) return false
            intent.`package`?.let {
                RennezaUtil.openPlayStore(activity, it)
                return true
            }
        }
        return false
    }

    private fun handleUrlLoading(view: WebView, url: String): Boolean {
        val activity = hostActivity ?: return false

        val uri = Uri.parse(url)
        val scheme = uri.scheme

        // Each earlier handler that claims the URL stops the later ones, so the router and content
        // routes take priority over the bridge and the scheme handling.
        if (LinkRouter.handle(activity, uri)) {
            return true // handled
        }

        // CMS link will be handled inside
        val content = ContentRoute.from(uri)
        if (RennezaUtil.isPackageContent(content)) {
            RennezaUtil.openContent(activity, content)
            // NOTE: url open이 성공했든 그렇지 않든 이하 로직을 처리하지 않는 것이 좋을 수 있습니다.
            return true // handled
        }

        if (jsBridge.shouldOverrideUrlLoading(view, url)) {
            return true // handled
        }

        when (scheme) {
            "intent", "android-app" -> if (handleIntentUri(view, uri)) return true // handled
            "market" -> if (launchIntentUri(url)) return true // handled
            else -> {
                // Remaining non-web schemes are tried as app links; on failure they fall through
                // to the path checks and the loading decision.
                if (!url.startsWith("http://", ignoreCase = true)
                    && !url.startsWith("https://", ignoreCase = true)
                    && !url.startsWith("javascript:", ignoreCase = true)
                ) {
                    if(launchAndroidAppUri(url)) return true // handled
                }
            }
        }

        // 페이지에서 사용하는 경로 처리
        val path = uri.path?.lowercase(Locale.US) ?: ""
        when {
            // Closes only when the host is a WebViewActivity; in any other activity the cast
            // yields null and the checks continue.
            path.contains("webview_close") -> {
                (activity as? WebViewActivity)?.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                    return true // handled
                }
            }
            // The name is the page title plus .pdf, or the last path segment when the title is
            // blank. For /docs/report.pdf with no title it is report.pdf, and a title of "My file"
            // gives My+file.pdf after encoding. The result is true whether or not downloadCallback
            // is set.
            path.contains(".pdf") -> {
                val fileName = view.title
                    ?.takeIf { it.isNotBlank() }
                    ?.let { "$it.pdf" }
                    ?: run {
                        path.split("/").last()
                    }
                val encodedFileName = URLEncoder.encode(fileName, "utf-8")
                downloadCallback?.invoke(uri, encodedFileName)
                return true
            }
            // Two channel link patterns open through a fixed app package; a failed launch is
            // swallowed and processing continues below, so the web URL is still opened.
            url.contains("link.example/channel") // 카카오톡 채널 링크
                    || url.contains("plus.kakao.com/home/@sample_channel") // 카카오톡 채널 링크
                    -> {
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("kakaoplus://plusfriend/home/@sample_channel"));
                    intent.`package` = "com.kakao.talk"
                   activity.startActivity(intent)
                }
            }
            else -> {
            }
        }

        // WebViewActivity 안에서는 새 Activity 를 열지 않고 기존 WebView 에서 처리 합니다.
        // 이전 주소와 같은 경로일 경우에도 기존 WebView 에서 처리 합니다.
        val openInNewActivity = when {
            activity is WebViewActivity -> false
            // Only scheme, authority and path are compared, so a URL ending list?page=1 followed
            // by list?page=2 stays in this view. While lastUri is null, the comparison fails for
            // any URL that has a scheme.
            lastUri?.scheme == scheme && lastUri?.authority == uri.authority && lastUri?.path == uri.path -> {
                Log.d(TAG, "same path with previous page")
                false
            }
            else -> true
        }
        return if (openInNewActivity) {
            Log.d(TAG, "open in new WebActivity")
            val i = Intent(activity, WebViewActivity::class.java)
            i.data = Uri.parse(url)
            activity.startActivity(i)
            true
        } else {
            Log.d(TAG, "open in the existing WebView")
            val androidVersionKey = "android_version_code"
            val cookieString  = CookieManager.getInstance().getCookie(sRoot)

            // android_version_code 쿠키가 없으면 추가합니다.
            if (cookieString == null || !cookieString.contains("$androidVersionKey=")) {
                val newCookie = "$androidVersionKey=187"
                Log.d("cookie", "newCookie: $androidVersionKey=187")
                CookieManager.getInstance().setCookie(sRoot, newCookie)
            }
            // Updated only for in-place loads, so URLs handed to a new activity never become the
            // comparison base.
            lastUri = uri
            false
        }
    }

    /**
     * JavaScript Bridge 을 이용해서 웹에 앱 정보를 전달 합니다.
     */
    fun sendResult(resCode: String, resVal: String) = jsBridge.sendResult(resCode, resVal)

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val url = uri.toString()
        return handleUrlLoading(view, url)
    }

    /**
     * Older platform versions call this overload, and it shares the same routing.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrlLoading(view, url)
    }

    companion object {
        private const val TAG = "RennezaWebViewClient"
        private const val sRoot = "https://www.service.example/"
    }
}
