package com.renneza.payment

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * The bank-transfer (bankpay) bridge of the web checkout: a `kftc-bankpay:` link opens the bank
 * app for a result (the fragment gets `bankpay_code` / `bankpay_value`), and [sendResult] hands
 * that result back to the page.
 */
class ChildAdapter(private val fragment: Fragment, private val webView: WebView) {

    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!url.startsWith(BANKPAY_SCHEME)) return false
        val intent = Intent(Intent.ACTION_MAIN).apply {
            component = ComponentName(BANKPAY_PACKAGE, "$BANKPAY_PACKAGE.activity.MainActivity")
            putExtra("requestInfo", Uri.parse(url).encodedQuery)
        }
        try {
            fragment.startActivityForResult(intent, REQUEST_BANKPAY)
        } catch (e: ActivityNotFoundException) {
            // The bank app is not installed: open its store page.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$BANKPAY_PACKAGE")))
        }
        return true
    }

    fun sendResult(resCode: String, resVal: String) {
        webView.post { webView.loadUrl("javascript:bankpay_result('$resCode', '$resVal')") }
    }

    companion object {
        private const val BANKPAY_SCHEME = "kftc-bankpay"
        private const val BANKPAY_PACKAGE = "com.kftc.bankpay.android"
        private const val REQUEST_BANKPAY = 1
    }
}
