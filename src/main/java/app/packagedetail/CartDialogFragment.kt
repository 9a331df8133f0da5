/*
 * Shows a full-width cart dialog with a message, a title and an optional progress bar that runs
 * from an earlier subtotal to the current one, marked at two benefit prices. newInstance packs an
 * order item's values into the arguments bundle, and the lazy fields read them back on first use.
 * Tapping the title closes the dialog, then opens the package screen and the cart summary. A timer
 * started in onStart closes the dialog after seven seconds if the user does nothing.
 */
package app.packagedetail

import app.language.RennezaUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseDialogFragment
import app.language.CrashLogger
import app.route.ContentRoute
import app.route.ContentRoute.ContentType
import app.ui.ViewBindingProperty2
import com.renneza.R
import com.renneza.databinding.DialogCartBinding
import com.renneza.rest.model.packages.OrderItem
import com.renneza.ui.CartFragment
import com.renneza.ui.widget.PointProgressView.ProgressItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CartDialogFragment : BaseDialogFragment() {
    /**
     * Each Int field falls back to 0, and each text field to an empty string, when there are no
     * arguments. A dialog built without newInstance therefore shows no progress bar.
     */
    private val firstPrice: Int by lazy { arguments?.getInt("firstPrice") ?: 0 }

    private val firstPriceText: String by lazy { arguments?.getString("firstPriceText").orEmpty() }

    private val nextPrice: Int by lazy { arguments?.getInt("nextPrice") ?: 0 }

    private val nextPriceText: String by lazy { arguments?.getString("nextPriceText").orEmpty() }

    /**
     * Null when absent, in which case the body shows the missing-players string instead.
     */
    private val message: String? by lazy { arguments?.getString("message") }

    private val currentSubtotal: Int by lazy { arguments?.getInt("currentSubtotal") ?: 0 }

    private val beforeSubtotal: Int by lazy { arguments?.getInt("beforeSubtotal") ?: 0 }

    private val binding by ViewBindingProperty2(this, DialogCartBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_cart, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window width is set again on every start, before the auto-close timer begins.
        setFullWidth()

        // The dialog closes itself after seven seconds.
        Observable.timer(7, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ dismiss() }, { CrashLogger.logException(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding
        binding.bodyText.setHtml(message ?: getString(R.string.missing_package_players_info))
        binding.titleText.setText(R.string.cart_dialog_title)

        // The bar needs both values to be nonzero. For example, currentSubtotal 3000 with
        // nextPrice 0 hides it. The bar runs from beforeSubtotal to currentSubtotal, with the
        // first and next prices as its two marks.
        if (currentSubtotal != 0 && nextPrice != 0) {
            binding.progressView.bind(beforeSubtotal to currentSubtotal,
                ProgressItem(firstPrice, firstPriceText),
                ProgressItem(nextPrice, nextPriceText)
            )
        } else {
            binding.progressView.visibility = View.GONE
        }

        // Only the title takes clicks, so it acts as the confirm button.
        binding.titleText.setOnClickListener(::onConfirmClick)
    }

    /**
     * Dismisses first, then opens the package screen and the cart summary in that order, both from
     * this fragment's context.
     */
    private fun onConfirmClick(view: View) {
        dismiss()

        openPackageScreen()
        openCartSummary()
    }

    private fun openCartSummary() {
        val context = requireContext()
        CartFragment.launch(context)
    }

    private fun openPackageScreen() {
        val context = requireContext()
        val route = ContentRoute(ContentType.Package)
        RennezaUtil.openContent(context, route)
    }

    /**
     * Does nothing when the dialog or its window is null. Otherwise it writes the changed
     * attributes back, which is what applies the MATCH_PARENT width.
     */
    private fun setFullWidth() {
        dialog?.window?.also {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
    }

    companion object {
        /**
         * The keys must match the ones the lazy fields read. beforeSubtotal comes from the caller
         * rather than the order item and is where the bar starts.
         */
        fun newInstance(orderItem: OrderItem, beforeSubtotal: Int): CartDialogFragment {
            return CartDialogFragment().also {
                it.arguments = Bundle().apply {
                    putInt("firstPrice", orderItem.firstBenefitPrice.getPrice())
                    putString("firstPriceText", orderItem.firstBenefitPrice.getPriceText())
                    putInt("nextPrice", orderItem.nextBenefitPrice.getPrice())
                    putString("nextPriceText", orderItem.nextBenefitPrice.getPriceText())
                    putString("message", orderItem.nextPointBenefit)
                    putInt("currentSubtotal", orderItem.subtotalPrice)
                    putInt("beforeSubtotal", beforeSubtotal)
                }
            }
        }
    }
}
