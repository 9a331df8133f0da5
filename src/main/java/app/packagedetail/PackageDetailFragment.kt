/*
 * Shows one package's detail screen. On attach it builds a PackagePresenter with this fragment as
 * its view, and the presenter then drives the UI through the PackageView callbacks here: title,
 * prices, options, stock, dialogs and errors. Loaded data comes in through showPackage. That call
 * caches it in a BehaviorProcessor and hands it to the pager adapter, which only then creates the
 * four child tab fragments. As each child attaches, it gets this fragment as its provider and
 * reads the package through observePackage. Bottom-bar clicks and quantity edits are forwarded to
 * the presenter, and onResume/onPause call presenter.onConfirm/onDismiss.
 */
package app.packagedetail

import com.renneza.ui.BaseFragment
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.language.ErrorUtil
import app.language.RennezaUtil
import app.language.Schedulers
import app.language.ShareContent
import app.language.ShareHelper
import app.language.SiteUrlBuilder
import app.language.TextWatcherAdapter
import app.language.ToastHelper
import app.language.hideKeyboard
import app.ui.ViewBindingProperty2
import app.ui.inflateView
import com.renneza.R
import com.renneza.databinding.FragPackageDetailFrameBinding
import com.renneza.rest.model.packages.OrderItem
import com.renneza.rest.model.packages.PackageJson
import com.renneza.rest.model.packages.PackageOption
import com.renneza.ui.GenericFragmentActivity
import java.text.DecimalFormat
import javax.inject.Inject

class PackageDetailFragment : BaseFragment(R.layout.package_detail_fragment), PackageView,
    PackageProvider {

    /**
     * Read once, on first access, from the "id" argument that open() writes. If the arguments or
     * the key are missing, the id falls back to 0.
     */
    private val packageId: Int by lazy {
        arguments?.getInt("id") ?: 0
    }

    @Inject
    lateinit var schedulers: Schedulers

    @Inject
    lateinit var toast: ToastHelper

    @Inject
    lateinit var apiService: ApiService

    /**
     * Lazy because getString needs an attached context. It is first used when showTotalPrice
     * formats a price.
     */
    private val priceFormat: DecimalFormat by lazy {
        DecimalFormat(getString(R.string.price_format))
    }

    override lateinit var presenter: PackageDetailView

    /**
     * Keeps only the latest package. A subscriber through observePackage gets the cached value at
     * once if showPackage has already run; otherwise it waits for the next emission. Children
     * created before loading finishes still receive the data this way.
     */
    private val packageSubject: io.reactivex.processors.BehaviorProcessor<PackageJson> = io.reactivex.processors.BehaviorProcessor.create()

    /**
     * Created once and reused by every non-empty showOptions call, so submitList can diff against
     * the previous list. A row click forwards that row's option to presenter.showOption.
     */
    private val optionAdapter: OptionAdapter by lazy {
        OptionAdapter { option ->
            presenter.showOption(option)
        }
    }

    /**
     * Uses childFragmentManager so the tab fragments become children of this fragment, which is
     * what routes them through onAttachFragment.
     */
    private val pagerAdapter: PackagePagerAdapter by lazy {
        PackagePagerAdapter(requireContext(), childFragmentManager)
    }

    private val binding: FragPackageDetailFrameBinding by ViewBindingProperty2(this, FragPackageDetailFrameBinding::bind)

    override fun setWishlistedState(wishlisted: Boolean) {
        binding.bottomBar.wishlistToggle.isChecked = wishlisted
    }

    override fun setTitle(text: String) {
        binding.bottomBar.titleText.text = text
    }

    /**
     * The limit is inserted into the message text, for example maxBuy 5 fills the placeholder in
     * R.string.max_buy with 5.
     */
    override fun showMaxQuantity(maxBuy: Int) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_warning)
            .setMessage(getString(R.string.max_buy, maxBuy))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                onDialogOk(dialog)
            }
            .show()
    }

    private fun onDialogOk(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Switches the bottom bar between two layouts. Selecting shows the buy, cancel and save
     * controls and hides the wishlist toggle and the quantity field. Otherwise the reverse
     * happens, the forward button text changes, and the keyboard opened for the quantity input is
     * hidden.
     */
    override fun setSelecting(selecting: Boolean) {
        if (selecting) {
            binding.bottomBar.wishlistToggle.visibility = View.GONE
            binding.bottomBar.buyContainer.visibility = View.VISIBLE
            binding.bottomBar.cancelButton.visibility = View.VISIBLE
            binding.bottomBar.forwardButton.setText(R.string.select_package)
            binding.bottomBar.saveButton.visibility = View.VISIBLE
            binding.bottomBar.quantityContainer.visibility = View.GONE
        } else {
            binding.bottomBar.wishlistToggle.visibility = View.VISIBLE
            binding.bottomBar.buyContainer.visibility = View.GONE
            binding.bottomBar.cancelButton.visibility = View.GONE
            binding.bottomBar.forwardButton.setText(R.string.buy_package)
            binding.bottomBar.saveButton.visibility = View.GONE
            binding.bottomBar.quantityContainer.visibility = View.VISIBLE

            hideKeyboard(binding.bottomBar.quantityInput)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the superclass inflates the layout, so vector drawables referenced from
        // resources can load during that inflation.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Keeps the switch and the panel consistent: the panel is visible only while options are
     * enabled.
     */
    override fun setOptionsEnabled(enabled: Boolean) {
        binding.bottomBar.optionSwitch.isChecked = enabled
        binding.bottomBar.optionsPanel.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A fresh presenter is built on every attach. PackageRepository shares the same apiService
        // and schedulers instances. The presenter object is not stored in a local here; it
        // receives this fragment as its view.
        PackagePresenter(
            this, packageId,
            apiService, schedulers, PackageRepository(apiService, schedulers)
        )
    }

    /**
     * The tag "cart" identifies the dialog within the child fragment manager.
     */
    override fun onCartItemAdded(orderItem: OrderItem, qty: Int) {
        CartDialogFragment.newInstance(orderItem, qty)
            .show(childFragmentManager, "cart")
    }

    override fun setPurchaseEnabled(enabled: Boolean) {
        binding.bottomBar.buyContainer.isEnabled = enabled
    }

    override fun onPause() {
        super.onPause()
        presenter.onDismiss()
    }

    override fun getScreenName(): String {
        return "package_detail"
    }

    override fun onResume() {
        super.onResume()
        presenter.onConfirm()
    }

    /**
     * Looks up the title view once per holder so binding does not repeat findViewById.
     */
    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
    }

    /**
     * The behavior value 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
     * only the tab on screen reaches the resumed state.
     */
    class PackagePagerAdapter(
        private val context: Context,
        fm: FragmentManager
    ) : androidx.fragment.app.FragmentPagerAdapter(
        fm,
        1
    ) {

        var packageJson: PackageJson? = null

        override fun getCount(): Int {
            // Zero pages until a package is set, so getItem is never asked for a tab before data
            // exists.
            return if (packageJson == null) 0 else 4
        }

        /**
         * Positions 0 to 3 map to the detail, play, component and Instagram fragments in that
         * order; getPageTitle uses the same order.
         */
        override fun getItem(position: Int): Fragment {
            if (packageJson == null) {
                throw IllegalStateException("Invalid $position && packageJson == null")
            }
            return when (position) {
                0 -> PackageDetailFragment2()
                1 -> PackagePlayFragment()
                2 -> PackageComponentFragment()
                3 -> InstagramFragment()
                else -> throw IllegalStateException("Invalid position $position")
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> context.getString(R.string.tab_detail)
                // Inserts the number of plays into the title, using 0 when there is no package or
                // no plays list.
                1 -> context.getString(R.string.tab_hints, packageJson?.plays?.size ?: 0)
                2 -> context.getString(R.string.tab_components)
                3 -> {
                    // Counts only the content resources for which isInstagram() is true, for
                    // example 2 of 5 resources gives 2.
                    val instagramCount = packageJson?.content_resources?.filter { it.isInstagram() }?.size
                            ?: 0
                    context.getString(R.string.tab_instagram, instagramCount)
                }
                else -> throw IllegalStateException("Invalid position $position")
            }
        }

        override fun getItemId(position: Int): Long {
            // FragmentPagerAdapter uses this id to tag and reuse fragments. Mixing in the package
            // hash gives a different set of ids for a different package: with a hash of 100 the
            // ids are 100 to 103.
            return ((packageJson?.hashCode() ?: 0) + position).toLong()
        }
    }

    /**
     * Rows count as the same item when their ids match and as unchanged when the options are
     * equal, so an edited option rebinds in place.
     */
    class OptionAdapter(private val onClick: (PackageOption) -> Unit) :
        ListAdapter<PackageOption, OptionViewHolder>(object : DiffUtil.ItemCallback<PackageOption>() {
            override fun areContentsTheSame(oldItem: PackageOption, newItem: PackageOption): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: PackageOption, newItem: PackageOption): Boolean {
                return oldItem.id == newItem.id
            }
        }) {

        private fun bindClick(option: PackageOption, v: View) {
            onClick.invoke(option)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val option = getItem(position) ?: return
            holder.titleView.text = option.title
            // The listener is rebound on every bind, so a recycled holder reports its current
            // option, not the one it showed before.
            holder.itemView.setOnClickListener { bindClick(option, it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(parent.inflateView(R.layout.package_detail_option_item))
        }

        override fun getItemId(position: Int): Long {
            // Uses the option id as the item id, or -1 when the lookup yields null.
            return getItem(position)?.id?.toLong() ?: -1L
        }
    }

    override fun showPackage(packageJson: PackageJson) {
        // Pushed to the processor before the adapter is updated. Once notifyDataSetChanged raises
        // the page count from 0 to 4 and children start observing, the value is already cached.
        packageSubject.onNext(packageJson)
        pagerAdapter.packageJson = packageJson
        pagerAdapter.notifyDataSetChanged()
    }

    override fun showLoadError(e: Throwable) {
        // requireActivity throws if the fragment is not attached. showError below passes context,
        // which is null in that state.
        ErrorUtil.handleApiError(requireActivity(), e, true)
    }

    override fun showError(e: Throwable) {
        ErrorUtil.handleApiError(context, e, true)
    }

    override fun openOrder(id: Int) {
        // The path is built from the order id, for example id 42 gives orders/42, with the
        // no-navbar option added before the link opens in a web view.
        val url = SiteUrlBuilder().setPath("orders/$id")
            .addNoNavbar().buildUri().toString()
        RennezaUtil.openWebViewWithOption(requireContext(), url, true)
    }

    override fun isBackHandled(): Boolean {
        // The back-press answer is whatever presenter.isPurchasable returns.
        return presenter.isPurchasable()
    }

    override fun showDisplayPrice(price: String) {
        binding.bottomBar.priceText.text = price
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the reload and refresh buttons trigger the same presenter.refreshPackage call.
        binding.bottomBar.reloadButton.setOnClickListener { presenter.refreshPackage() }
        binding.bottomBar.refreshButton.setOnClickListener { presenter.refreshPackage() }

        binding.bottomBar.purchaseContainer.setOnClickListener {
            presenter.showLoading()
        }

        binding.bottomBar.purchaseLabel.setOnClickListener {
            presenter.showLoading()
        }

        // Every edit sends the field's whole current text to presenter.showMessage, including
        // empty or non-numeric text.
        binding.bottomBar.quantityInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                presenter.showMessage(text.toString())
            }
        })

        binding.bottomBar.saveButton.setOnClickListener {
            presenter.navigateBack()
        }

        binding.bottomBar.forwardButton.setOnClickListener {
            presenter.showEmpty()
        }

        binding.bottomBar.wishlistToggle.setOnClickListener {
            // The presenter receives the inverse of the toggle's checked state as read inside the
            // listener. setWishlistedState is how the presenter sets the shown state.
            presenter.setBuyEnabled(!binding.bottomBar.wishlistToggle.isChecked)
        }

        binding.bottomBar.buyContainer.setOnClickListener {
            presenter.hideLoading()
        }

        binding.bottomBar.selectedOption.icon.visibility = View.GONE

        binding.bottomBar.selectedOption.root.setOnClickListener {
            // Passes the inverse of the option switch's current state. The switch itself only
            // changes through setOptionsEnabled.
            presenter.setProgressVisible(!binding.bottomBar.optionSwitch.isChecked)
        }

        binding.bottomBar.cancelButton.setOnClickListener {
            presenter.navigateBack()
        }

        // Skipped when there is no toolbar. The cart action's view gets its own click listener, so
        // the click reaches presenter.clearOptions.
        findToolbar()?.let {toolbar ->
            toolbar.inflateMenu(R.menu.package_detail)
            toolbar.menu
                    .findItem(R.id.action_cart)
                    ?.actionView
                    ?.setOnClickListener {
                        presenter.clearOptions()
                    }

            toolbar.setTitle(R.string.play_package)
            toolbar.setBackButton {
                // Calls the fragment's own navigateBack, unlike the save and cancel buttons, which
                // go through the presenter.
                navigateBack()
            }
        }

        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not recreate them.
        binding.viewPager.offscreenPageLimit = 2
        // Notified before being set, so the count reflects a package that showPackage delivered
        // before the view existed.
        binding.viewPager.adapter = pagerAdapter.apply { notifyDataSetChanged() }
        // The tab labels come from getPageTitle and update when the adapter is notified.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun showWishlistAdded() {
        toast.showInfo(R.string.wishlist_will_add)
    }

    override fun refreshQuantity() {
        binding.bottomBar.quantityInput.clearFocus()
    }

    override fun showOptions(options: List<PackageOption>) {
        // An empty list hides the whole options section and leaves the adapter untouched.
        if (options.isEmpty()) {
            binding.bottomBar.optionsContainer.visibility = View.GONE
            return
        }

        binding.bottomBar.optionsContainer.visibility = View.VISIBLE
        binding.bottomBar.optionList.adapter = optionAdapter
        optionAdapter.submitList(options)
    }

    override fun setOutOfStock(outOfStock: Boolean) {
        // Sold out replaces the purchase bar with the sold-out layout; in stock restores the bar.
        if (outOfStock) {
            binding.soldOutLayout.visibility = View.VISIBLE
            binding.bottomBar.purchaseBar.visibility = View.GONE
        } else {
            binding.soldOutLayout.visibility = View.GONE
            binding.bottomBar.purchaseBar.visibility = View.VISIBLE
        }
    }

    override fun showOrderNotReady() {
        toast.showWarning(R.string.order_not_ready)
    }

    override fun shareProduct(id: Int, name: String, link: String) {
        val activity = requireActivity()
        ShareHelper.shareLink(activity, ShareContent("package", id, "", name, link))
    }

    override fun observePackage(): io.reactivex.Single<PackageJson> {
        // Completes with the first cached or next emitted package. A subscriber sees only that
        // single value, not later reloads.
        return packageSubject.firstOrError()
    }

    /**
     * Each of the four tab types is given this fragment as its package source as it attaches.
     * Other child fragments, such as the cart dialog, are ignored.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is PackageDetailFragment2) {
            childFragment.setProvider(this)
        } else if (childFragment is PackagePlayFragment) {
            childFragment.setPackageProvider(this)
        } else if (childFragment is PackageComponentFragment) {
            childFragment.setPackageProvider(this)
        } else if (childFragment is InstagramFragment) {
            childFragment.setPackageProvider(this)
        }
    }

    override fun showSelectedOption(option: PackageOption, selected: Boolean) {
        val text = binding.bottomBar.selectedOption.text
        text.text = option.title
        // Derives the new typeface from the current one, so the family is kept and only the weight
        // changes between bold and normal.
        text.typeface = Typeface.create(text.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun showTotalPrice(price: Long, count: Int) {
        val countStr = count.toString()

        // Writes the field only when the text differs. Otherwise setText would fire the text
        // watcher and send the same count back to presenter.showMessage. For example, input "3"
        // with count 3 leaves the field alone.
        if (binding.bottomBar.quantityInput.text.toString() != countStr) {
            binding.bottomBar.quantityInput.setText(countStr)
        }
        // The price is formatted with the pattern from R.string.price_format.
        binding.bottomBar.priceText.text = priceFormat.format(price)
    }

    companion object {

        /**
         * Stores the id under "id", the key packageId reads, and starts the fragment inside
         * GenericFragmentActivity.
         */
        fun open(context: Context, id: Int) {
            val args = Bundle()
            args.putInt("id", id)
            GenericFragmentActivity.start(context, PackageDetailFragment::class.java, args)
        }
    }
}
