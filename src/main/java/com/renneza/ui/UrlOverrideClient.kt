/*
 * Decides which URLs a WebView loads itself and which go to other apps. shouldOverrideUrlLoading
 * sorts URLs by scheme: http and https stay in the view, intent-style URLs go through
 * tryStartIntent, market URLs start as parsed, and any other scheme is reopened as a plain view
 * intent. Each path parses the URL with parseIntentUrl. When no activity takes the intent, it may
 * send the user to the store page for the intent's package through openMarket.
 */
package com.renneza.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.language.CrashLogger
import java.net.URISyntaxException
import java.util.Locale

abstract class UrlOverrideClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // True means the URL was handled here. False lets the WebView load it, and false is also
        // the result when parsing or every fallback fails.
        return when (uri.scheme?.lowercase(Locale.ENGLISH)) {
            "intent", "android-app" -> tryStartIntent(view, url)
            "http", "https" -> false
            "market" -> startExternalIntent(view.context, url)
            else -> startViewIntent(view.context, url)
        }
    }

    /**
     * Launches an intent URL, falling back to the page's fallback URL or the store.
     *
     * @return true if the URL has been handled, otherwise false
     */
    private fun tryStartIntent(webView: WebView, urlStr: String?): Boolean {
        val context = webView.context
        val intent = parseIntentUrl(urlStr) ?: return false
        // The browsable category plus the cleared component and selector mean only activities that
        // accept browsable intents can receive it, not one the page names.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return try {
            context.startActivity(intent)
            true
        } catch (ignored: Exception) {
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            val fallbackScheme = fallbackUrl?.let { Uri.parse(it).scheme?.lowercase(Locale.ENGLISH) }
            // Only an http or https fallback is loaded, so a fallback cannot lead into another
            // custom scheme.
            if (!fallbackUrl.isNullOrBlank() && (fallbackScheme == "http" || fallbackScheme == "https")) {
                // Fall back to the URL that the page provides.
                webView.loadUrl(fallbackUrl)
                return true
            }
            val packageName = intent.`package`
            if (packageName != null) {
                val market = intent.toUri(0)
                openMarket(context, packageName, market)
                return true
            }
            false
        }
    }

    private fun startExternalIntent(context: Context, urlStr: String?): Boolean {
        val intent = parseIntentUrl(urlStr) ?: return false
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CrashLogger.logError("WClient", "start intent", e)
        }
        // This returns true even when no activity was found. The failure is only logged.
        return true
    }

    private fun startViewIntent(context: Context, urlStr: String?): Boolean {
        val intent = parseIntentUrl(urlStr) ?: return false
        val uri = Uri.parse(intent.dataString)
        // Only the data URI is kept. For a URI without the intent: prefix, such as tel:123,
        // parseUri puts that URI in the data, so this opens tel:123 with ACTION_VIEW.
        val view = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(view)
            return true
        } catch (ignored: Exception) {
            val packageName = intent.`package`
            if (packageName != null) {
                val market = intent.toUri(0)
                openMarket(context, packageName, market)
                return true
            }
        }
        return false
    }

    private fun openMarket(context: Context, packageName: String, marketUrl: String) {
        val url = Uri.parse("market://details")
            .buildUpon()
            .appendQueryParameter("id", packageName)
            .appendQueryParameter("url", marketUrl)
            .build()
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, url))
        } catch (e: ActivityNotFoundException) {
            CrashLogger.logError("WClient", "open market", e)
        }
    }

    private fun parseIntentUrl(urlStr: String?): Intent? {
        return try {
            Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            CrashLogger.logError("WClient", "parse url", e)
            // Null makes every caller return false.
            null
        }
    }
}
