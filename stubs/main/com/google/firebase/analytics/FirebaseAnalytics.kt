// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by the
// registry here): only the members the app calls. Events go to Logcat; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "logEvent $name $params")
    }

    object Event {
        const val ADD_TO_CART = "add_to_cart"
        const val LOGIN = "login"
        const val PURCHASE = "purchase"
        const val SEARCH = "search"
        const val SHARE = "share"
        const val SIGN_UP = "sign_up"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val CURRENCY = "currency"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val METHOD = "method"
        const val PRICE = "price"
        const val SEARCH_TERM = "search_term"
        const val SUCCESS = "success"
    }

    companion object {
        private val INSTANCE = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = INSTANCE
    }
}
