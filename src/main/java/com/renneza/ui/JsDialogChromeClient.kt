/*
 * Answers page JavaScript alert, confirm and prompt calls with Material dialogs. Each dialog
 * settles the JsResult from its buttons and also on cancel, so the script gets an answer. When the
 * WebView's context is no longer a live activity, each handler returns false and leaves the call
 * to WebView.
 */
package com.renneza.ui

import android.graphics.Bitmap
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import app.ui.isActivityAlive

abstract class JsDialogChromeClient : WebChromeClient() {

    override fun getDefaultVideoPoster(): Bitmap {
        // A 10 by 10 bitmap is returned in place of WebView's default poster, which shows before a
        // video plays.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val context = view.context
        if (!context.isActivityAlive()) return false

        MaterialDialog(context).apply {
            message(text = message)
            positiveButton(android.R.string.ok) { result.confirm() }
            // Dismissing an alert counts as acknowledging it, so it confirms the same way OK does.
            setOnCancelListener { result.confirm() }
        }.show()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val context = view.context
        if (!context.isActivityAlive()) return false

        MaterialDialog(context).apply {
            message(text = message)
            positiveButton(android.R.string.ok) { result.confirm() }
            negativeButton(android.R.string.cancel) { result.cancel() }
            // Dismissing a confirm counts as cancel, so the script's confirm call gets false.
            setOnCancelListener { result.cancel() }
        }.show()
        return true
    }

    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String?, result: JsPromptResult): Boolean {
        val context = view.context
        if (!context.isActivityAlive()) return false

        MaterialDialog(context).apply {
            message(text = message)
            // The entered text becomes the prompt's return value. Cancelling, by button or by
            // dismissal, makes it null.
            input(prefill = defaultValue) { _, inputValue -> result.confirm(inputValue.toString()) }
            setOnCancelListener { result.cancel() }
            negativeButton(android.R.string.cancel) { result.cancel() }
        }.show()
        return true
    }
}
