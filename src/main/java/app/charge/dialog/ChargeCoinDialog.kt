/*
 * Shows a coin-purchase dialog with up to two payment routes, chosen from the billing config and
 * whether the in-app billing service is available. The price and product id come from the fragment
 * arguments and are read lazily. onViewCreated picks which frames to show and wires their clicks.
 * Each click dismisses the dialog and starts an activity through the parent fragment with request
 * code 999, so the parent receives the result.
 */
package app.charge.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseDialogFragment
import app.ui.ViewBindingProperty2
import app.language.ConfigResolver
import app.language.SiteUrlBuilder
import com.renneza.R
import com.renneza.databinding.DialogChargeCoinBinding
import com.renneza.payment.BillingActivity
import com.renneza.ui.WebViewActivity
import com.anjlab.android.iab.v3.BillingProcessor

class ChargeCoinDialog : BaseDialogFragment() {

    private val bindingHolder = ViewBindingProperty2(this, DialogChargeCoinBinding::bind)
    private val binding by bindingHolder

    /**
     * A missing "price" argument falls back to 0, which makes onViewCreated request dismissal.
     */
    private val price: Int by lazy { arguments?.getInt("price") ?: 0 }
    private val productId: String by lazy { arguments?.getString("inAppProductId").orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_charge_coin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (price == 0) {
            dismiss()
        }
        // When billing is not ready, only the second frame shows. When it is ready, the first
        // frame always shows, and the second shows too if the in-app billing service is available.
        val needPayment = needsPaymentSetup()
        val billingReady = isBillingReady()
        binding.secondFrame.apply {
            if (needPayment) {
                visibility = View.VISIBLE
                setOnClickListener { onCoinButtonClick(it) }
            } else {
                visibility = View.GONE
            }
        }
        binding.firstFrame.apply {
            if (billingReady) {
                visibility = View.VISIBLE
                setOnClickListener { onWebPaymentClick(it) }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun onCoinButtonClick(view: View) {
        startBillingActivity(view.context)
    }

    private fun onWebPaymentClick(view: View) {
        openPaymentWebView(view.context)
    }

    private fun isBillingReady(): Boolean {
        return ConfigResolver.resolve(requireContext()).billingConfig().isReady()
    }

    private fun openPaymentWebView(context: Context) {
        // Dismissal comes first, so the dialog closes even when no activity is started below.
        dismiss()
        // The amount parameter carries the price as text, for example price 50 gives amount=50 on
        // the payments path.
        val url = SiteUrlBuilder()
                .setPath("payments")
                .appendParam("amount", price.toString())
                .buildUri()
                .toString()
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("closeOnBackPress", true)
        intent.data = Uri.parse(url)
        // With no parent fragment the intent is never started.
        parentFragment?.startActivityForResult(intent, 999)
    }

    private fun needsPaymentSetup(): Boolean {
        // True whenever billing is not ready; when it is ready, true only if the in-app billing
        // service exists, so ready plus no service hides the second frame.
        return !isBillingReady() || BillingProcessor.isIabServiceAvailable(requireContext())
    }

    private fun startBillingActivity(context: Context) {
        dismiss()
        val intent = BillingActivity.createIntent(context, productId)
        parentFragment?.startActivityForResult(intent, 999)
    }
}
