/*
 * Sends app events to Firebase Analytics. Each log method builds a Bundle of parameters with
 * bundleOf and passes it to logEvent on an instance that is looked up from App.context at call
 * time. Most of these methods also write a debug line under the ATracker tag; logPurchase and
 * logAddToCart do not. itemParams supplies shared item keys that logAddToCart spreads into its
 * bundle. No mutable state is kept, so the calls may come in any order.
 */
package app.language

import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.renneza.app.App
import java.util.Currency

object AnalyticsTracker {
    /**
     * Returns the object itself, so Java callers can reach it through getInstance() as well as
     * through the static methods.
     */
    @JvmStatic
    val instance: AnalyticsTracker get() = this

    /**
     * Looked up on every access, so App.context must already be available whenever any log
     * method runs.
     */
    private val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(App.context)

    /**
     * payment_type is always the fixed text growth_class_coin. The currency string and the price
     * go into the bundle exactly as given.
     */
    @JvmStatic
    fun logPurchase(itemId: String, itemName: String, currency: String, price: Double) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundleOf(
            "payment_type" to "growth_class_coin",
            FirebaseAnalytics.Param.ITEM_ID to itemId,
            FirebaseAnalytics.Param.ITEM_NAME to itemName,
            FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.PRICE to price
        ))
    }
    
    @JvmStatic
    fun logPlayBox(action: String, playId: Int, playTitle: String?) {
        // Builds a single title from all three arguments. A null playTitle becomes the text null,
        // so ("open", 7, null) gives "open-7-null".
        val title = action + "-" + playId + "-" + playTitle
        val params = bundleOf(
            "action" to action,
            "title" to title
        )
        firebaseAnalytics.logEvent("PlayBox",params)
        Log.d("ATracker","playBox(" + action + ", " + title +")")
    }

    @JvmStatic
    fun logStoryBox(action: String, storyId: Int, storyTitle: String?) {
        // Uses the same action-id-title format as logPlayBox, but the event name is StoryBox.
        val title = action + "-" + storyId + "-" + storyTitle
        val params = bundleOf(
            "action" to action,
            "title" to title
        )
        firebaseAnalytics.logEvent("StoryBox",params)
        Log.d("ATracker","storyBox(" + action + ", " + title +")")
    }

    fun logAddToCart(packageId: Int, title: String, quantity: Int) {
        // Currency is always KRW, passed as its currency code string.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundleOf(
            *itemParams("package", packageId, title),
            FirebaseAnalytics.Param.CURRENCY to Currency.getInstance("KRW").currencyCode
        ))
    }

    /**
     * Returns the pairs as an array so callers can spread them into bundleOf with the * operator.
     * The id is stored as an Int here, while logPurchase stores ITEM_ID as a String.
     */
    fun itemParams(type: String, id: Int, title: String): Array<Pair<String, Any>> = arrayOf(
        "item_type" to type,
        FirebaseAnalytics.Param.ITEM_ID to id,
        FirebaseAnalytics.Param.ITEM_NAME to title
    )

    fun logLogin(method: String, success: Boolean) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundleOf(
            FirebaseAnalytics.Param.METHOD to method,
            FirebaseAnalytics.Param.SUCCESS to success
        ))
        Log.d("ATracker","login(" + method + ", " + success +")")
    }

    fun logSearch(screen: String, query: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundleOf(
            "screen" to screen,
            FirebaseAnalytics.Param.SEARCH_TERM to query
        ))
        Log.d("ATracker","search(" + query + " in " + screen +")")
    }

    fun logShare(method: String, contentType: String?, itemId: String?, itemType: Int?) {
        // Nulls become "" or 0 so every bundle value is non-null; each argument goes under its
        // own key.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundleOf(
            "item_type" to (itemType ?: 0),
            FirebaseAnalytics.Param.ITEM_ID to (itemId ?: ""),
            FirebaseAnalytics.Param.CONTENT_TYPE to (contentType ?: ""),
            FirebaseAnalytics.Param.METHOD to method
        ))
        // The log line prints the raw arguments, so a null shows as null here even though the
        // bundle received "" or 0.
        Log.d("ATracker","share(" + method + ", " + contentType + ", " + itemId + ", " + itemType +")")
    }

    fun logSignUp(method: String, success: Boolean) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundleOf(
            FirebaseAnalytics.Param.METHOD to method,
            FirebaseAnalytics.Param.SUCCESS to success
        ))
        Log.d("ATracker","signUp(" + method + ", " + success +")")
    }
}
