/*
 * Shows the coin purchase options loaded from the API as a list, followed by one footer of
 * description text; tapping a row's badge opens a purchase dialog. onCreate builds the adapter and
 * starts loading, and onViewCreated later attaches that same adapter to the recycler view. When an
 * activity result comes back as RESULT_OK, user data is fetched again and the host activity is
 * finished. The adapter picks a row layout by the item's runtime type: CoinTableJson rows, the
 * CoinFooterItem marker, and a fallback for anything else.
 */
package app.charge.dialog

import app.language.RennezaUtil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.api.ApiService
import app.language.CrashLogger
import app.language.RxLogger
import app.ui.FragmentViewBindingDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.renneza.R
import app.ui.binding.CardTextBinding
import com.renneza.databinding.FragChargeCoinBinding
import app.ui.binding.LinearContainerBinding
import app.ui.binding.SimpleTextBinding
import com.renneza.rest.model.growth_class.CoinTableJson
import com.renneza.ui.BaseFragment
import com.renneza.ui.GenericFragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CoinChargingFragment : BaseFragment(){

    @Inject
    lateinit var apiService: ApiService
    private val binding by FragmentViewBindingDelegate(this, FragChargeCoinBinding::bind)

    private lateinit var adapter: CoinTableAdapter

    /**
     * Holds mixed item types in a List<Any>. The fragment manager it receives is used only to show
     * the purchase dialog from a row.
     */
    class CoinTableAdapter(fragmentManager: FragmentManager) : ListDelegationAdapter<List<Any>>() {

        init {
            items = emptyList()
            delegatesManager
                .addDelegate(
                    adapterDelegateViewBinding<CoinTableJson, Any, CardTextBinding>(
                        { layoutInflater, parent -> CardTextBinding.inflate(layoutInflater, parent, false) }
                    ) {
                        // The listener is set once when the holder is created. It reads item at
                        // click time, so a recycled row opens the dialog for the item it currently
                        // shows.
                        binding.badge.setOnClickListener {
                            val dialog = ChargeCoinDialog()
                            // The dialog receives the raw amount and the in-app product id under
                            // these keys.
                            val args = bundleOf(
                                "price" to item.amount,
                                "inAppProductId" to item.inAppProductId
                            )
                            dialog.arguments = args
                            dialog.show(fragmentManager, "charge-dialog")
                        }

                        bind {
                            binding.label.text = getString(R.string.edit_purchase_coins, item.numberOfCoins)

                            if(item.displayDiscountRate != null) {
                                binding.caption.visibility = View.VISIBLE
                                binding.caption.text = item.displayDiscountRate
                            } else {
                                // INVISIBLE rather than GONE keeps the caption's layout space, so
                                // rows with and without a discount keep the same layout.
                                binding.caption.visibility = View.INVISIBLE
                            }

                            binding.badge.text = item.displayAmount
                        }
                    }
                )
                .addDelegate(
                    adapterDelegateViewBinding<CoinFooterItem, Any, LinearContainerBinding>(
                        { layoutInflater, parent -> LinearContainerBinding.inflate(layoutInflater, parent, false) }
                    ) {
                        // One text row per description string, added once when the holder is created
                        val descriptionContainer = binding.chargeCoinDescLayout
                        val inflater = LayoutInflater.from(context)
                        val descriptions = context.resources.getStringArray(R.array.charge_coin_description)

                        descriptions.forEach {
                            // Passing true attaches each inflated row to the container directly.
                            // This delegate has no bind block, so these rows are never refreshed
                            // afterwards.
                            val textView = SimpleTextBinding.inflate(inflater, descriptionContainer, true)
                            textView.root.text = it
                        }
                    }
                )
                .setFallbackDelegate(
                    adapterDelegate<Any, Any>(R.layout.item_charge_coin_footer) {
                        // Any item type without a matching delegate only gets logged and shows the
                        // footer layout.
                        bind {
                            Log.d(TAG, "fallback $item")
                        }
                    }
                )
        }

        /**
         * The footer always goes last. For example, three tables give four items with the footer
         * at index 3, and an empty list shows only the footer. notifyDataSetChanged then redraws
         * every row.
         */
        fun submitCoinTables(coinTables: List<CoinTableJson>) {
            val list = mutableListOf<Any>()
            list.addAll(coinTables)
            list.add(CoinFooterItem())
            setItems(list)
            notifyDataSetChanged()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.f_recycler_view, container, false)
    }

    /**
     * Loading starts before the view exists, so the adapter may already hold items by the time it
     * is attached. Errors go to CrashLogger, and the list stays empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = CoinTableAdapter(childFragmentManager)
        apiService.coinTables
            .compose(RxLogger.observableTransformer())
            .subscribe({
                adapter.submitCoinTables(it.coinTables)
            }, CrashLogger::logException)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes are ignored. doFinally finishes the activity whether the fetch
        // succeeds or fails, and the empty handlers discard its result and any error.
        if (resultCode == Activity.RESULT_OK) {
            RennezaUtil.fetchUserData(false)
                .doFinally { activity?.finish() }
                .subscribe({ }, { })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the adapter created in onCreate, which always runs before this.
        binding.recyclerView.adapter = adapter
        findToolbar()?.apply {
            setBackButton { navigateBack() }
            setTitle(R.string.charge_table_title)
        }
    }

    companion object {
        // region Constants
        private const val TAG = "GrowthClassFragment"
        // endregion Constants

        // region Helpers
        fun launch(context: Context) {
            val options = Bundle()
            // Starts the generic host activity with this fragment and an empty options bundle.
            GenericFragmentActivity.start(context, CoinChargingFragment::class.java, options)
        }
        // endregion Helpers
    }

    override fun getScreenName(): String = "coin_charging"

    /**
     * Marker type with no state. It exists only to select the footer delegate.
     */
    class CoinFooterItem
}
