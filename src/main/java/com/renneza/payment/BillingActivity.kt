/*
 * Runs one in-app purchase for a product id passed in the launching Intent and reports the outcome
 * to the caller. onCreate checks that billing is available and that the id is present, then builds
 * a BillingProcessor whose initialization callback starts the purchase. A completed purchase goes
 * through tryConsumePurchase, which looks up the product details, consumes the purchase with the
 * billing library, and then has the server validate the token in consumePurchase. The billing
 * callbacks and onResume share two flags, which let the activity close itself when the user comes
 * back from the purchase screen without any callback having fired. RESULT_OK is set only after the
 * server validates the purchase.
 */
package com.renneza.payment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.api.AppApi
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.SkuDetails
import dagger.Lazy
import com.renneza.R
import com.renneza.ui.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.delay
import retrofit2.HttpException
import app.language.AnalyticsTracker
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.ToastHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BillingActivity : BaseActivity() {
    companion object {
        private val developerPayload: String? = null

        /**
         * The "PRODUCT_ID" extra key must match the key read by productId.
         */
        fun createIntent(context: Context, productId: String): Intent {
            val intent = Intent(context, BillingActivity::class.java)
            intent.putExtra("PRODUCT_ID", productId)
            return intent
        }
    }

    /**
     * Read once, on first access; it is null when the extra is missing, and onCreate then shows
     * "Invalid product" and finishes.
     */
    private val productId: String? by lazy { intent.getStringExtra("PRODUCT_ID") }
    private var billingProcessor: BillingProcessor? = null

    @Inject
    lateinit var apiServiceLazy: Lazy<AppApi>
    private val apiService: AppApi
        get() = apiServiceLazy.get()
    @Inject lateinit var toastLazy : Lazy<ToastHelper>
    private val toast : ToastHelper
        get() = toastLazy.get()
    /**
     * Set by onProductPurchased and onBillingError, so that onResume can tell a purchase flow with
     * a result from one the user left without a result.
     */
    private var purchaseHandled = false
    /**
     * Set only after the purchase is launched, so the onResume check does nothing on the resume
     * that happens before the purchase screen has been shown.
     */
    private var billingReady = false

    /**
     * Turns the listener-based lookup into a suspending call. An error resumes with an exception
     * carrying the message, or an empty message when it is null. A response resumes with the list,
     * which may itself be null.
     */
    private suspend fun queryOwnedPurchases(billingProcessor: BillingProcessor, productId: String): List<SkuDetails>? {
        return suspendCoroutine { cont->
            billingProcessor.getPurchaseListingDetailsAsync(productId, object : BillingProcessor.ISkuDetailsResponseListener {
                override fun onSkuDetailsError(errorMessage: String?) {
                    cont.resumeWithException(RuntimeException(errorMessage ?: ""))
                }

                override fun onSkuDetailsResponse(ownedSkus: List<SkuDetails>?) {
                    cont.resume(ownedSkus)
                }
            })
        }
    }

    /**
     * The error callback carries no detail, so a failed consume simply resumes with false.
     */
    private suspend fun awaitConsume(billingProcessor: BillingProcessor, productId: String): Boolean {
        return suspendCoroutine { cont->
            billingProcessor.consumePurchaseAsync(productId, object : BillingProcessor.IPurchasesResponseListener {
                override fun onPurchasesError() {
                    cont.resume(false)
                }

                override fun onPurchasesSuccess() {
                    cont.resume(true)
                }
            })
        }
    }

    /**
     * Asks the server to validate the token. On failure it sends non-HTTP exceptions to the crash
     * logger, shows the API error and finishes without a result. On success it shows the server's
     * message, logs analytics and sets RESULT_OK.
     */
    private suspend fun consumePurchase(
        productId: String,
        token: String,
        purchaseInfo: SkuDetails?
    ) {
        runCatching {
            apiService.validateGoogleInappPurchase(productId, token)
        }.onFailure {
            if (it !is HttpException) {
                CrashLogger.logException(it)
            }
            ErrorUtil.handleApiError(this@BillingActivity, it, false)
            finish()
        } .onSuccess { result ->
            toast.showShort(result.message ?: "")
            // Skipped when no matching product details were found; priceValue is converted to
            // Double for the tracker.
            purchaseInfo?.run { AnalyticsTracker.logPurchase(this.productId, title, currency, priceValue.toDouble()) }
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The steps run in a fixed order: look up details, consume, then validate on the server. A
     * lookup error or a null list stops before consuming, and a failed consume stops before
     * validation. These early exits only show a toast and leave the activity open.
     */
    private suspend fun tryConsumePurchase(productId: String, purchaseInfo: PurchaseInfo) {
        val ownedSkus = runCatching {
            // A null billingProcessor makes this yield null, which the "Invalid Transaction"
            // branch below handles.
            billingProcessor?.let { queryOwnedPurchases(it, productId) }
        }.onFailure {
            toast.showShort("Invalid Transaction - ${it.message}")
        }.getOrElse { return }
        if (ownedSkus == null) {
            toast.showShort("Invalid Transaction")
            return
        }

        // Null when no listed product matches. Validation still goes ahead, and only the analytics
        // event is skipped.
        val skuDetails = ownedSkus.firstOrNull { it.productId == productId }
        // A null billingProcessor counts as a failed consume.
        val consumed = billingProcessor?.let { awaitConsume(it, productId) } ?: false


        if (consumed == false) {
            toast.showShort("Fail to consume")
        } else {
            consumePurchase(productId, purchaseInfo.purchaseData.purchaseToken, skuDetails)
        }
    }

    /**
     * Back presses are swallowed without calling super, so the user cannot leave while the
     * purchase is in progress; the annotation silences the lint warning about the missing super
     * call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Checking Play store
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            toast.showShort(
                "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16"
            )
            finish()
            return
        }

        if (productId == null) {
            toast.showShort("Invalid product")
            finish()
            return
        }
        billingProcessor = BillingProcessor(
            this, "YOUR_GOOGLE_PLAY_LICENSE_KEY",
            developerPayload,
            object : BillingProcessor.IBillingHandler {
                override fun onPurchaseHistoryRestored() {
                    billingProcessor?.listOwnedProducts()?.forEach { sku->
                        Log.d("BILLING", "Owned Managed Product: $sku")
                    }
                }

                override fun onBillingInitialized() {
                    // productId is non-null here, because onCreate returned earlier when it was
                    // null.
                    billingProcessor?.purchase(this@BillingActivity, productId)
                    billingReady = true
                }

                /*
                 * Called when requested PRODUCT ID was successfully purchased
                 */
                override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                    // Set before the null check, so the onResume timer does not also report a
                    // cancellation for this purchase.
                    purchaseHandled = true
                    if (details == null) {
                        toast.showShort("Invalid Transaction")
                        return
                    }
                    // Tied to lifecycleScope, so the coroutine is cancelled on destroy, and it
                    // only runs while the activity is at least created.
                    lifecycleScope.launchWhenCreated {
                        tryConsumePurchase(productId, details)
                    }
                }

                /*
                 * Called when some error occurred. Code 1 is a cancelled purchase
                 * and is not reported to the crash logger.
                 */
                override fun onBillingError(errorCode: Int, error: Throwable?) {
                    purchaseHandled = true
                    when (errorCode) {
                        1 -> toast.showResourceShort(R.string.bm_pop_request_cancelled)// handle user canceled
                        2 -> toast.showResourceShort(R.string.bm_pop_item_already_owned)// handle item already owned by user
                        3 -> toast.showResourceShort(R.string.bm_pop_request_failed)// handle error
                        4 -> toast.showResourceShort(R.string.bm_pop_invalid_parameters)// handle developer error
                        5 -> toast.showShort("BILLING ERROR - $errorCode")
                        6 -> toast.showShort("BILLING ERROR - $errorCode")
                        7 -> toast.showResourceShort(R.string.bm_pop_item_doesnt_own)// handle item not owned by user
                        8 -> toast.showResourceShort(R.string.bm_pop_item_not_available)// handle item not available
                        else -> toast.showShort("BILLING ERROR - $errorCode")
                    }
                    if(errorCode != 1) {
                        CrashLogger.logError("BILLING", "billing error", error)
                    }
                    finish()
                }
            })
    }

    override fun onDestroy() {
        // Released before super.onDestroy, which disconnects the processor from the billing
        // service.
        billingProcessor?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // For example, the user dismisses the purchase dialog, so the activity resumes with
        // billingReady true. The block waits 1000 ms to give a late onProductPurchased or
        // onBillingError the chance to set purchaseHandled. If the flag is still false, it shows
        // the cancelled message and finishes.
        lifecycleScope.launchWhenResumed {
            // Returning from the purchase flow without any result counts as cancelled
            if (!billingReady) return@launchWhenResumed
            delay(1000)
            if (!purchaseHandled) {
                toast.showResourceShort(R.string.bm_pop_request_cancelled)
                finish()
            }
        }
    }
}
