/*
 * Hosts a web page in a fragment and links it to the app's toolbar, boxes, downloads and payments.
 * Builder packs the options into the arguments bundle. onViewCreated reads them back and sets up
 * cookies, user headers, web settings and both clients. It then either loads the argument URL or
 * hands the web view to a pending new-window message. The clients' page callbacks toggle the
 * progress bar and call refreshMenu, which parses the current URL into a route and queries the box
 * DAOs to show the add, remove and share items. Back handling depends on closeOnBackPress,
 * isNewWindow and whether the page is an order-completion URL.
 */
package com.renneza.ui

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.renneza.R
import com.renneza.databinding.FragWebviewBinding
import com.renneza.ui.search.SearchActivity
import com.renneza.ui.widget.HttpHeaderWebView
import com.renneza.ui.widget.Toolbar
import app.content.dao.MyPlayBoxDao
import app.content.dao.PlayBoxDao
import app.content.dao.PlayDao
import app.content.dao.StoryDao
import download.FileDownloader
import app.ui.ViewBindingProperty2
import app.ui.applySchedulersToFlowable
import app.ui.applySchedulersToSingle
import app.route.ContentRoute
import app.user.UserDataSource
import app.language.CrashLogger
import app.language.RennezaUtil
import app.language.LanguageManager
import app.language.PlayBoxRepository
import app.language.Schedulers
import app.language.ShareContent
import app.language.ShareHelper
import app.language.StoryRepository
import app.language.ToastHelper
import java.util.Locale
import javax.inject.Inject

/**
 * Implements Reloadable, but its reload only scrolls to the top; reloadPage is what reloads the
 * web view.
 */
class WebViewFragment : HiltWebViewFragmentBase(), Reloadable {
    companion object {
        private const val TAG = "WebViewFragment"
    }
    /**
     * These flags and the title keep their defaults until onViewCreated copies them from the
     * arguments, so reading them earlier sees the defaults.
     */
    private var isNewWindow = false
    private var closeOnBackPress = false
    private var updateFragmentTitle = true
    private var doNotLoadFirstPage = false
    private var title: String? = null

    /**
     * Each element is registered on the web view in onViewCreated, all under the same JavaScript
     * name.
     */
    private var javascriptInterfaces: ArrayList<Any>? = null
    private var webViewClient: LinkHandlingWebViewClient? = null

    /**
     * Set on a fragment made by onCreateWindow before that fragment has a view; onViewCreated
     * completes it only when there is no URL to load, then clears it.
     */
    private var pendingMessage: Message? = null
    /**
     * The first URL of this fragment; onReceivedTitle uses it to show the fixed title only while
     * that first page is displayed.
     */
    private var originalUrl: String? = null

    private val binding: FragWebviewBinding by ViewBindingProperty2(this, FragWebviewBinding::bind)

    @Inject
    lateinit var playBoxClipHelper: PlayBoxRepository

    @Inject
    lateinit var storyBoxClipHelper: StoryRepository

    @Inject
    lateinit var cacheDao: PlayDao

    @Inject
    lateinit var downloadDao: PlayBoxDao

    @Inject
    lateinit var storyDao: StoryDao

    @Inject
    lateinit var myPlayBoxDao: MyPlayBoxDao

    @Inject
    lateinit var schedulers: Schedulers

    @Inject
    lateinit var toast: ToastHelper

    /**
     * Registered when the fragment is constructed, because activity-result launchers must be
     * registered before the fragment is created. A grant reloads the page rather than repeating
     * the download, so the user has to start the download again.
     */
    private val filePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted)
                getWebView()?.reload()
            else
                toast.showResourceShort(R.string.downloadFailed)
        }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on, whatever the request or result code, and handleBankPayResult
        // filters it by its extras.
        handleBankPayResult(data)
    }

    private fun handleBankPayResult(data: Intent?) {
        // Returns quietly when there are no extras or when either of the two string extras is
        // missing.
        val extra = data?.extras ?: return

        val receiptUrl = extra.getString("bankpay_value") ?: return
        val resultCode = extra.getString("bankpay_code") ?: return

        // Only "000" reaches the web view client. The other listed codes are only logged, and an
        // unlisted code is ignored.
        when (resultCode) {
            "000" -> {
                // 결제 결과를 웹뷰 클라이언트로 전달한다.
                webViewClient?.sendResult(resultCode, receiptUrl)
            }
            "091" -> {
                Log.e(TAG, "계좌이체 결제를 취소하였습니다.")
            }
            "060" -> {
                Log.e(TAG, "타임아웃")
            }
            "050" -> {
                Log.e(TAG, "전자서명 실패")
            }
            "040" -> {
                Log.e(TAG, "OTP/보안카드 처리 실패")
            }
            "030" -> {
                Log.e(TAG, "인증모듈 초기화 오류")
            }
        }
    }

    class ConsoleException : Exception()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        /**
         * Inflating the layout constructs the WebView, and that can throw. On failure the user is
         * sent to the store listing of the WebView package, and the activity is finished.
         */
        return try {
            inflater.inflate(R.layout.frag_webview, container, false)
        } catch (e: Exception) {
            // 웹뷰를 만들 수 없으면 스토어의 웹뷰 페이지를 열고 화면을 닫는다.
            toast.showResourceShort(R.string.webview_error)
            activity?.let { activity ->
                RennezaUtil.openPlayStore(activity, "com.google.android.webview")
                activity.finish()
            }
            CrashLogger.logException(e)
            // With a null view the framework skips onViewCreated, so no client or header setup
            // runs.
            null
        }
    }

    override fun onDestroyView() {
        // The web view is destroyed before super so it is still reachable through the view; a
        // window opened by onCreateWindow is destroyed separately in onCloseWindow.
        getView()?.findViewById<WebView>(R.id.web_view)?.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        // Pausing runs before super and resuming after it, so the web view is active only while
        // the fragment is resumed.
        getView()?.findViewById<WebView>(R.id.web_view)?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getView()?.findViewById<WebView>(R.id.web_view)?.onResume()
    }

    /**
     * Options are kept in the arguments bundle rather than in fields, so they survive fragment
     * recreation; the keys must match those read in onViewCreated.
     */
    class Builder {
        private var context: Context? = null
        private var uri: Uri? = null
        private var title: String? = null
        private var doNotLoadFirstPage = false
        /**
         * Defaults to false, unlike the fragment field. Because onViewCreated overwrites that
         * field from the bundle, a fragment built without setUpdateFragmentTitle ends up with
         * false.
         */
        private var updateFragmentTitle = false
        private var closeOnBackPress = false
        private var isNewWindow = false
        private val extraArguments = ArrayList<Any>()

        fun setCloseOnBackPress(closeOnBackPress: Boolean): Builder {
            this.closeOnBackPress = closeOnBackPress
            return this
        }

        fun setDoNotLoadFirstPage(doNotLoadFirstPage: Boolean): Builder {
            this.doNotLoadFirstPage = doNotLoadFirstPage
            return this
        }

        fun setNewWindow(isNewWindow: Boolean): Builder {
            this.isNewWindow = isNewWindow
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setUpdateFragmentTitle(updateFragmentTitle: Boolean): Builder {
            this.updateFragmentTitle = updateFragmentTitle
            return this
        }

        fun setUri(uri: Uri): Builder {
            this.uri = uri
            return this
        }

        /**
         * Uri.parse does not validate, so a malformed string still builds a fragment and fails
         * only when loaded.
         */
        fun setUri(uri: String): Builder {
            this.uri = Uri.parse(uri)
            return this
        }

        fun build(): WebViewFragment {
            return WebViewFragment().apply {
                javascriptInterfaces?.also {
                    javascriptInterfaces = it
                }
                // uri may be null here; onViewCreated turns a missing uri into Uri.EMPTY, whose
                // string is empty, so nothing is loaded.
                arguments =
                    bundleOf(
                        "uri" to this@Builder.uri,
                        "title" to this@Builder.title,
                        "updateFragmentTitle" to this@Builder.updateFragmentTitle,
                        "closeOnBackPress" to this@Builder.closeOnBackPress,
                        "isNewWindow" to this@Builder.isNewWindow,
                        "do_not_load_first_page_in_web_activity" to this@Builder.doNotLoadFirstPage

                    )
            }
        }

        companion object {
            /**
             * Presets doNotLoadFirstPage to true; a caller can still override it with the setter.
             */
            fun create(context: Context): Builder {
                return Builder().apply {
                    this.context = context
                    this.doNotLoadFirstPage = true
                }
            }
        }
    }

    /**
     * The lambda handles file downloads from pages. On Android Q and above, without legacy
     * external storage, it downloads at once; otherwise it needs WRITE_EXTERNAL_STORAGE and asks
     * for it when missing. getWebView()!! means this may only be called after the view exists, as
     * onViewCreated does.
     */
    private fun createWebViewClient(): LinkHandlingWebViewClient {
        return object: LinkHandlingWebViewClient(this@WebViewFragment, { uri, fileName ->
            context?.let { context ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        !Environment.isExternalStorageLegacy()) {
                    downloadFile(context, uri, fileName)
                } else {
                    val granted = ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (granted == PackageManager.PERMISSION_GRANTED)
                        downloadFile(context, uri, fileName)
                    else
                        filePermissionLauncher.launch(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }, getWebView()!!) {
            override fun onPageFinished(view: WebView, url: String) {
                Log.v(TAG, "onPageFinished $url")
                // getRootView returns the progress bar, so a finished page hides the spinner and a
                // started page shows it.
                hideContent()
                refreshMenu(url)
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                Log.v(TAG, "onPageStarted $url")

                // For a URL from the arguments, originalUrl is already set right after loadUrl. It
                // is still null only when the page came through a pending new-window message.
                // Writing that URL into the "uri" argument lets a recreated fragment load it
                // directly instead of waiting for a message that is gone.
                if (originalUrl == null) {
                    originalUrl = url
                    arguments?.putParcelable("uri", url.toUri())
                }
                showContent()
                updateCloseButton(url)
                refreshMenu(url)

                super.onPageStarted(view, url, favicon)
            }

            // 주문/결제 완료 화면에서는 닫기 버튼을 보여준다.
            private fun updateCloseButton(url: String) {
                // Only shows the close button and never hides it again, so it stays after leaving
                // the completion page.
                if (isCompletedOrderUrl(url)) {
                    findToolbar()?.showCloseButton()
                }
            }
        }
    }

    private fun downloadFile(
            context: Context,
            uri: Uri,
            fileName: String): Disposable {
        // Results are observed on the main thread because both outcomes show a toast.
        return FileDownloader.download(context, uri,
                context.getString(R.string.file_download_title_base), fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        toast.showResourceShort(R.string.downloadComplete)
                        isBackHandled()
                    }) { throwable: Throwable ->
                        toast.showResourceShort(R.string.downloadFailed)
                        isBackHandled()
                        CrashLogger.logException(throwable)
                    }
    }

    fun reloadPage(): Unit? {
        return getWebView()?.reload()
    }

    fun canGoBack(): Boolean {
        return getWebView()?.canGoBack() ?: false
    }

    fun goBack(): Unit? {
        return getWebView()?.goBack()
    }

    private fun createChromeClient(): WebChromeClient {
        // Handles console output, titles and extra windows; the dialog behaviour comes from
        // JsDialogChromeClient.
        return object : JsDialogChromeClient() {
            override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                // Only ERROR-level messages are logged; returning false keeps the default console
                // handling.
                if (message != null && message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    CrashLogger.logDebug(TAG, "console: [${message.messageLevel()}] ${message.message()} (${message.sourceId()}:${message.lineNumber()})")
                }
                return false
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                Log.d(TAG, "onReceivedTitle: $title, url: ${view.url}")
                // Titles are changed only while the fragment is attached to a WebViewActivity; in
                // any other host the title is left alone.
                if (isAdded) {
                    if (activity is WebViewActivity) {
                        // While the first page is shown, a title given through Builder wins over
                        // the page title.
                        if (originalUrl == view.originalUrl) {
                            this@WebViewFragment.title?.let {
                                setTitle(it)
                                return
                            }
                        }
                        // Without updateFragmentTitle every later page clears the title, and so
                        // does about:blank.
                        if (!updateFragmentTitle) {
                            setTitle("")
                            return
                        } else if ("about:blank".equals(title, ignoreCase = true)) {
                            setTitle("")
                            return
                        } else if (view.url != null && view.url!!.contains("www.webstore.example")) {
                            // The cart path uses a fixed string resource instead of the page
                            // title.
                            if (Uri.parse(view.url).path == "/cart") {
                                setTitleRes(R.string.tab_cart)
                            }
                             else if (title == null) {
                                setTitle("")
                                return
                            } else {
                                // Keeps the text before the first hyphen string. If that string
                                // were " - ", "Item - Shop" would become "Item"; a title without
                                // it is used whole.
                                val indexOfHyphen = title.indexOf(getString(R.string.hyphen))
                                if (indexOfHyphen != -1)
                                    setTitle(title.substring(0, indexOfHyphen))
                                else
                                    setTitle(title)
                            }
                        } else {
                            setTitle("")
                        }
                    }
                }
            }

            /**
             * Inside WebViewActivity a new fragment is pushed and resultMsg goes with it.
             * Builder.create sets no URI, so that fragment's loadUrl is empty and its
             * onViewCreated completes the message. Elsewhere a new WebView is stacked in
             * contentLayout and the message is completed at once.
             */
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                val activity = activity
                if (activity is WebViewActivity) {
                    val builder = Builder.create(activity)
                            .setCloseOnBackPress(false)
                            .setNewWindow(true)
                            .setUpdateFragmentTitle(updateFragmentTitle)
                    title?.also {
                        builder.setTitle(it)
                    }
                    val fragment = builder
                            .build()
                    fragment.pendingMessage = resultMsg
                    (activity as BaseActivity).addContent(fragment)
                } else {
                    val newWebView = WebView(view.context)
                    binding.contentLayout.addView(newWebView)
                    // The new window gets the same settings and this chrome client, so it can open
                    // further windows; its link client has no download handler.
                    configureWebSettings(newWebView.settings)
                    newWebView.webChromeClient = this
                    newWebView.webViewClient = LinkHandlingWebViewClient(this@WebViewFragment, null, newWebView)
                    val transport = resultMsg.obj as WebView.WebViewTransport
                    transport.webView = newWebView
                    resultMsg.sendToTarget()
                }
                // Returning true tells the WebView that a window was created for resultMsg.
                return true
            }

            /**
             * The main web view is only removed here, because onDestroyView destroys it.
             */
            override fun onCloseWindow(window: WebView) {
                binding.contentLayout.removeView(window)
                if (window !== binding.webView) {
                    window.destroy()
                }
            }
        }
    }

    /**
     * JavaScript window opening together with multiple-window support is what makes the WebView
     * call onCreateWindow. The user agent keeps the default string and adds a fixed app token and
     * number at the end.
     */
    private fun configureWebSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.userAgentString = String.format(Locale.ENGLISH, "%s Renneza/%d", settings.userAgentString, 187)
    }

    /**
     * Returns the progress bar, not the root layout. The view check keeps binding from being used
     * before the view is created or after it is destroyed.
     */
    private fun getRootView(): View? {
        return if (view != null)
            binding.progressBar
        else
            null
    }

    private fun getWebView(): HttpHeaderWebView? {
        return if (view != null)
            binding.webView
        else
            null
    }

    override fun hideContent() {
        val parent = getRootView() ?: return
        parent.visibility = View.GONE
    }

    /**
     * Returning false leaves back handling to the caller. The checks run in order: close on back,
     * order completion page, page history, and then the new-window pop.
     */
    override fun isBackHandled(): Boolean {
        if (closeOnBackPress) {
            return false
        }

        getWebView()?.let { webView ->
            if (webView.url?.let { url -> isCompletedOrderUrl(url) } == true) {
                return false
            }
        }

        if (canGoBack()) {
            goBack()
            return true
        }

        if (isNewWindow) {
            (activity as? WebViewActivity)?.supportFragmentManager?.popBackStack()
            return true
        }

        return false
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled only for this fragment's main web view, not for windows
        // made in onCreateWindow.
        cookieManager.setAcceptThirdPartyCookies(getWebView(), true)

        // 사용자 정보가 바뀌면 웹뷰 요청 헤더를 다시 설정한다.
        UserDataSource.observeUserData()
            .compose(bindToLifecycle())
            .distinctUntilChanged { previous, current -> previous?.authenticationToken == current?.authenticationToken }
            .subscribe({ userData ->
                getWebView()?.apply {
                    clearHeaders()
                    val language = LanguageManager.getLanguage(requireContext())
                    addHeader("Accept-Language", language?.code)
                    if (userData != null) {
                        addHeader("X-User-Token", userData.authenticationToken)
                        addHeader("X-User-Email", userData.email)
                    }
                }
            }, CrashLogger::logException)

        // Stays empty when there are no arguments, and then the pending-message branch below runs.
        var loadUrl = ""

        arguments?.let { arguments ->
            val uri = arguments.getParcelable<Uri>("uri") ?: Uri.EMPTY
            title = arguments.getString("title")
            doNotLoadFirstPage = arguments.getBoolean("do_not_load_first_page_in_web_activity")
            updateFragmentTitle = arguments.getBoolean("updateFragmentTitle")
            closeOnBackPress = arguments.getBoolean("closeOnBackPress")
            isNewWindow = arguments.getBoolean("isNewWindow")
            title?.also {
                setTitle(it)
            }
            // For the custom scheme the URI fragment, the part after '#', is the page to load, and
            // about:blank is used when there is none; any other URI is loaded as written.
            loadUrl =
                if ("renneza_http" == uri.scheme)
                    uri.fragment ?: "about:blank"
                else
                    uri.toString()
        }

        setupToolbar()

        // 보관함 내용이 바뀌면 메뉴를 갱신한다.
        val boxDisposable = Flowable.merge(storyDao.observeAll(), myPlayBoxDao.observeAll())
                .applySchedulersToFlowable(schedulers)
                .subscribe({
                    getWebView()?.url?.also {
                        refreshMenu(it)
                    }
                }, CrashLogger::logException)
        boxDisposable.addTo(disposables)

        getWebView()?.settings?.also { webSettings ->
            configureWebSettings(webSettings)
        }

        javascriptInterfaces?.run {
            this.forEach {
                getWebView()?.addJavascriptInterface(it, "renneza")
            }
        }
        // Kept in a field so handleBankPayResult can hand payment results to the same client.
        webViewClient = createWebViewClient()
        getWebView()?.webViewClient = webViewClient!!
        getWebView()?.webChromeClient = createChromeClient()

        // Focus is requested on touch so page inputs can take keyboard focus; returning false lets
        // the WebView still get the event.
        getWebView()?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP -> if (!v.hasFocus()) {
                    v.requestFocus()
                }
            }
            return@setOnTouchListener false
        }

        // Runs before loadUrl so the first request already carries the cookie.
        syncCookies()

        if (loadUrl.isNotEmpty()) {
            getWebView()?.loadUrl(loadUrl)
            originalUrl = loadUrl
        }
        else {
            // A fragment without a URL completes the window message from onCreateWindow with its
            // own web view; without a message it stays empty.
            pendingMessage?.let {
                val transport = it.obj as WebView.WebViewTransport
                transport.webView = getWebView()
                it.sendToTarget()
                pendingMessage = null
            }
        }
    }

    private fun setupToolbar() {
        // Search screens keep their own toolbar behaviour.
        if (activity is SearchActivity) return

        findToolbar()?.let { toolbar ->
            setToolbarMenuListener(toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_close_white)
            toolbar.setNavigationOnClickListener {
                // Closing from a completion page finishes a WebViewActivity with RESULT_OK and
                // opens the package content. Any other page, or no page at all, falls through to
                // navigateBack.
                getWebView()?.url?.let { url ->
                    if (isCompletedOrderUrl(url)) {
                        (activity as? WebViewActivity)?.apply {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        RennezaUtil.openContent(toolbar.context, ContentRoute(ContentRoute.ContentType.Package))
                        return@setNavigationOnClickListener
                    }
                }

                navigateBack()
            }
        }
    }

    /**
     * Needs exactly four path segments, for example /orders/123/completed/card gives [orders, 123,
     * completed, card] and matches. /orders/123/completed has three segments and does not match.
     * The second segment is never checked.
     */
    private fun isCompletedOrderUrl(url: String): Boolean {
        val urlPaths = Uri.parse(url).pathSegments
        return urlPaths.size == 4 &&
                "orders" == urlPaths[0] &&
                "completed" == urlPaths[2] &&
                ("transfer" == urlPaths[3]
                    || "card" == urlPaths[3])
    }

    /**
     * Without a view no listener is set. The URL is read when an item is clicked, and an empty URL
     * makes route parsing decide the outcome.
     */
    private fun setToolbarMenuListener(toolbar: Toolbar) {
        val webView = getWebView() ?: return

        toolbar.setOnMenuItemClickListener { item ->
            val webViewUrl = webView.url ?: ""

            // Unknown items return false, so other handlers can still take them.
            when (item.itemId) {
                R.id.action_play_add -> {
                    playClipFromUrl(webViewUrl)
                }
                R.id.action_share -> {
                    shareLink(webViewUrl)
                }
                R.id.action_play_delete -> {
                    removeClipFromUrl(webViewUrl)
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }

            return@setOnMenuItemClickListener true
        }
    }

    private fun removeClipFromUrl(url: String) {
        // Only valid Play and Story routes do anything; every other URL is ignored.
        val route = ContentRoute.parse(url)
        if (route.isValid()) {
            if (route.type == ContentRoute.ContentType.Play) {
                playBoxClipHelper.removePlaysWithError(requireContext(), route.id).subscribe(
                    { Log.d(TAG, "content removed: $it") },
                    { Log.e(TAG, "failed to remove clip", it) })
            }
            else if (route.type == ContentRoute.ContentType.Story) {
                storyBoxClipHelper.removeStory(requireContext(), route.id).subscribe(
                    {},
                    { Log.e(TAG, "failed to remove story", it) })
            }
        }
    }

    private fun playClipFromUrl(url: String) {
        // Adds Play or Story content to its box by loading it; the results are only logged.
        val route = ContentRoute.parse(url)
        if (route.isValid()) {
            if (route.type == ContentRoute.ContentType.Play) {
                playBoxClipHelper.observePlayBox(requireContext(), route.id).subscribe(
                    { Log.d(TAG, "content loaded from network: $it") },
                    { Log.e(TAG, "failed to load clip", it) })
            }
            else if (route.type == ContentRoute.ContentType.Story) {
                storyBoxClipHelper.loadStory(requireContext(), route.id).subscribe(
                        { Log.d(TAG, "content loaded from network: $it") },
                        { Log.e(TAG, "failed to load clip", it) })
            }
        }
    }

    private fun shareLink(url: String) {
        val route = ContentRoute.parse(url)
        val shareUrl: String
        // A known, valid route is shared as its canonical URL. Otherwise the literal
        // "?no_navbar=true" is cut from the raw URL, so "…/page?no_navbar=true" becomes "…/page".
        if (route.type != ContentRoute.ContentType.Unknown && route.isValid()) {
            shareUrl = route.toUrl(false)
        } else {
            shareUrl = url.replace("""\?no_navbar=true""".toRegex(), "")
        }
        ShareHelper.shareLink(requireActivity(), ShareContent(
                route,
                "",
                getString(R.string.renneza_name),
                shareUrl))
    }

    /** The box lookups of the last menu refresh. */
    private val menuLookups = CompositeDisposable()

    /**
     * Does nothing inside MainActivity, without a toolbar, or when url is null. Add and remove are
     * hidden first, and each lookup makes at most one of them visible again. Share shows for any
     * known route type, even one that is not valid.
     */
    private fun refreshMenu(url: String?) {
        val toolbar = findToolbar()
        if (activity !is MainActivity && toolbar != null && url != null) {
            toolbar.menu?.also { menu ->
                val playAddItem = menu.findItem(R.id.action_play_add)
                val playDeleteItem = menu.findItem(R.id.action_play_delete)
                val shareItem = menu.findItem(R.id.action_share)
                // Action views do not pass clicks to the menu listener by themselves, so each is
                // wired through bindMenuActionView.
                playAddItem?.also { bindMenuActionView(menu, it) }
                playDeleteItem?.also { bindMenuActionView(menu, it) }
                shareItem?.also { bindMenuActionView(menu, it) }

                // 메뉴 상태는 웹뷰의 현재 주소로 판단한다.
                val route = ContentRoute.parse(getWebView()?.url)
                playAddItem?.isVisible = false
                playDeleteItem?.isVisible = false
                // An earlier refresh's lookup may still answer; its box state is stale.
                menuLookups.clear()
                shareItem?.isVisible = route.type != ContentRoute.ContentType.Unknown

                // Both box items must exist, since each lookup may show either of them.
                if (route.isValid() && playAddItem != null && playDeleteItem != null) {
                    when (route.type) {
                        ContentRoute.ContentType.Play ->
                            bindPlayMenuItems(route, playDeleteItem, playAddItem)
                        ContentRoute.ContentType.Story ->
                            bindStoryMenuItems(route, playAddItem, playDeleteItem)
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * myPlayBoxDao.contains true shows the remove item, false shows the add item. getString throws
     * IllegalStateException when the fragment is no longer attached, and that is logged instead of
     * crashing.
     */
    private fun bindPlayMenuItems(
        route: ContentRoute,
        removeItem: MenuItem,
        addItem: MenuItem
    ) {
        val disposable = myPlayBoxDao.contains(route.id)
            .applySchedulersToSingle(schedulers)
            .subscribe({
                try {
                    if (it) {
                        setMenuItemText(removeItem, getString(R.string.menu_box_remove))
                    }
                    else {
                        setMenuItemText(addItem, getString(R.string.menu_box_add))
                    }
                } catch (e: IllegalStateException) {
                    CrashLogger.logError(TAG, "illegal state", e)
                }
            }, CrashLogger::logException)
        // Held in disposables for teardown and in menuLookups so the next refresh can cancel it.
        disposable.addTo(disposables)
        disposable.addTo(menuLookups)
    }

    private fun bindStoryMenuItems(
        route: ContentRoute,
        addItem: MenuItem,
        removeItem: MenuItem
    ) {
        // isEmpty is true when no story is stored, which shows the add item; otherwise the remove
        // item is shown.
        val disposable = storyDao.findStory(route.id)
            .isEmpty()
            .applySchedulersToSingle(schedulers)
            .subscribe({
                if (it) {
                    setMenuItemText(addItem, getString(R.string.menu_box_add_story))
                }
                else {
                    setMenuItemText(removeItem, getString(R.string.menu_box_remove_story))
                }
            }, CrashLogger::logException)
        disposable.addTo(disposables)
        disposable.addTo(menuLookups)
    }

    /**
     * Sets the version cookie for the store host only when its cookie string lacks the key; an
     * existing value is not replaced.
     */
    private fun syncCookies() {
        CookieManager.getInstance()
                .getCookie("https://www.webstore.example/")
                .also {
                    if (it?.contains("android_version_code=") != true) {
                        val newCookie = "android_version_code=187"
                        Log.d("cookie", "newCookie: android_version_code added")
                        CookieManager.getInstance().setCookie("https://www.webstore.example/", newCookie)
                    }
                }
    }

    /**
     * Forwards a click on the action view to performIdentifierAction, so it takes the same path as
     * a normal item click through setToolbarMenuListener.
     */
    private fun bindMenuActionView(
        menu: Menu,
        item: MenuItem
    ) {
        item.actionView?.also {
            it.setOnClickListener {
                menu.performIdentifierAction(item.itemId, 0)
            }
        }
    }

    private fun setMenuItemText(
            item: MenuItem,
            text: String) {
        // Text is set only when the action view is a TextView, but the item is made visible in
        // every case.
        item.actionView?.also {
            if (it is TextView) {
                it.text = text
            }
        }
        item.setVisible(true)
    }

    override fun showContent() {
        val parent = getRootView() ?: return
        parent.visibility = View.VISIBLE
    }

    override fun reload() {
        // Only scrolls to the top; the page is not loaded again.
        getWebView()?.scrollTo(0, 0)
    }

    override fun getScreenName(): String {
        // Gives "webView/null" when no view or URL is present.
        return "webView/" + getWebView()?.url
    }
}
