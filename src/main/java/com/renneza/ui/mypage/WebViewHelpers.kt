package com.renneza.ui.mypage

import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The `renneza` JavaScript bridge of the address search page: the page hands the chosen address
 * to [handler] (called on a background thread).
 */
class JavascriptBridge(private val handler: (String) -> Unit) {
    @JavascriptInterface
    fun setAddress(address: String) = handler(address)
}

/** Keeps the address search page's own links inside its dialog WebView. */
class WebViewClientImpl : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}

/** Lets the address search page run its scripts' dialogs and progress in the dialog WebView. */
class WebChromeClientImpl : WebChromeClient()
