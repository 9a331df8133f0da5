/*
 * Dialog fragment for choosing sort, price and age options plus two boolean checkboxes. Each
 * option goes straight to the external FilterListener as soon as it changes. newInstance packs the
 * current values into arguments, and onViewCreated reads them back to preselect rows and
 * checkboxes. Each of the three lists has its own OptionAdapter, and a click writes the selected
 * index into LiveData. An observer maps that index back to the enum and calls the listener. The
 * reset action drives every adapter and both checkboxes back to their defaults through those same
 * paths.
 */
package app.filter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewBindingProperty2
import app.ui.inflateView
import com.renneza.R
import com.renneza.databinding.FragPackageFilterBinding
import com.renneza.ui.widget.CheckableImageView

class PackageFilterFragment : DialogFragment(R.layout.frag_package_filter) {

    private class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.text)
        val checkBox: CheckableImageView = itemView.findViewById(R.id.image)
    }

    /**
     * Single-choice list adapter whose selection is a row index held in LiveData. A null
     * initialSelection leaves the LiveData unset, so no row is checked and no observer fires until
     * a click or reset.
     */
    private class OptionAdapter(
        private val defaultIndex: Int = 0,
        private val initialSelection: Int?
    ) :
        ListAdapter<String, OptionViewHolder>(
            object : DiffUtil.ItemCallback<String>() {
                override fun areItemsTheSame(oldItem: String, newItem: String) =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: String, newItem: String) =
                    oldItem == newItem
            }
        ) {
        // Setting this LiveData, even to the same index, notifies observers, so a reset or
        // repeated click calls the fragment's listener again.
        private val selection: MutableLiveData<Int> = MutableLiveData()
        val selectedIndex: LiveData<Int>
            get() = selection

        init {
            if (initialSelection != null) {
                selection.value = initialSelection
            }
        }

        // Makes each row look like a radio button to accessibility services, reporting the row's
        // checked state and label text.
        private class RadioButtonDelegate(private val holder: OptionViewHolder) :
            View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                with(info) {
                    className = RadioButton::class.java.name
                    isCheckable = true
                    isChecked = holder.checkBox.isChecked
                    contentDescription = holder.label.text
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): OptionViewHolder {
            val holder = OptionViewHolder(parent.inflateView(R.layout.option_item, false))
            holder.itemView.setOnClickListener {
                // Records the clicked row's current adapter position. A full rebind is then needed
                // so the previously checked row is also redrawn unchecked.
                selection.value = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
            holder.itemView.accessibilityDelegate = RadioButtonDelegate(holder)
            return holder
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.label.text = getItem(position)
            // When the selection is unset or -1, this is false for every row.
            holder.checkBox.isChecked = selection.value == position
        }

        // Sets the selection back to defaultIndex, which is 0 for every adapter created here.
        // Observers therefore receive the first option in the list.
        fun resetSelection() {
            selection.value = defaultIndex
            notifyDataSetChanged()
        }
    }

    private val binding by ViewBindingProperty2(this, FragPackageFilterBinding::bind)
    var listener: FilterListener? = null

    private fun setupSortList() {
        val options = Sort.OPTIONS
        val initialIndex =
            arguments?.getParcelable<Sort>(ARG_SORT)?.let { options.indexOf(it) }
        binding.sortList.apply {
            applyRadioGroupSemantics()
            val adapter =
                OptionAdapter(initialSelection = initialIndex)
            adapter.submitList(options.map { getString(it.resId) })
            // LiveData delivers a value that is already set once the view lifecycle starts, so a
            // preselected sort is also reported to the listener when the dialog opens.
            adapter.selectedIndex.observe(viewLifecycleOwner) {
                // getOrNull drops out-of-range indices, such as -1 from an unmatched argument,
                // instead of throwing.
                options.getOrNull(it)?.let { sort -> listener?.onSortChanged(sort) }
            }
            this.adapter = adapter
        }
    }

    /**
     * Same pattern as setupSortList, but over Price.VALUES; the callback goes to onPriceChanged.
     */
    private fun setupPriceList() {
        val options = Price.VALUES
        val initialIndex =
            arguments?.getParcelable<Price>(ARG_PRICE)?.let { options.indexOf(it) }
        binding.priceList.apply {
            applyRadioGroupSemantics()
            val adapter =
                OptionAdapter(initialSelection = initialIndex)
            adapter.submitList(options.map { getString(it.resId) })
            adapter.selectedIndex.observe(viewLifecycleOwner) {
                options.getOrNull(it)?.let { price -> listener?.onPriceChanged(price) }
            }
            this.adapter = adapter
        }
    }

    /**
     * Same pattern as setupSortList, but over Age.VALUES; the callback goes to onAgeChanged.
     */
    private fun setupAgeList() {
        val options = Age.VALUES
        val initialIndex = arguments?.getParcelable<Age>(ARG_AGE)?.let { options.indexOf(it) }
        binding.ageList.apply {
            applyRadioGroupSemantics()
            val adapter = OptionAdapter(initialSelection = initialIndex)
            adapter.submitList(options.map { getString(it.resId) })
            adapter.selectedIndex.observe(viewLifecycleOwner) {
                options.getOrNull(it)?.let { age -> listener?.onAgeChanged(age) }
            }
            this.adapter = adapter
        }
    }

    private fun setupBestCheckbox() {
        binding.primaryOption.apply {
            // A missing arguments bundle falls back to unchecked.
            isChecked = arguments?.getBoolean(ARG_BEST) ?: false
        }
        // Toggles from the current checked state, so each click flips the value and reports the
        // new one to the listener.
        binding.primaryOption.setOnClickListener { setBestChecked(!binding.primaryOption.isChecked) }
    }

    /**
     * Updates the view and the listener together, so the reset button and clicks keep both in
     * step.
     */
    private fun setBestChecked(checked: Boolean) {
        binding.primaryOption.isChecked = checked
        listener?.onBestChanged(checked)
    }

    private fun setupCouponCheckbox() {
        binding.secondaryOption.apply {
            isChecked = arguments?.getBoolean(ARG_COUPON) ?: false
        }
        binding.secondaryOption.setOnClickListener {
            setCouponChecked(!binding.secondaryOption.isChecked)
        }
    }

    private fun setCouponChecked(check: Boolean) {
        binding.secondaryOption.isChecked = check
        listener?.onCouponChanged(check)
    }

    private fun setupResetButton() {
        binding.emptyText.setOnClickListener {
            // Reset every option list to its default entry, then clear both checkboxes
            binding.apply {
                // filterIsInstance skips any list whose adapter is null or of another type. Each
                // reset fires that list's observer, so the listener hears the default sort, price
                // and age before the checkbox callbacks.
                listOf(sortList, priceList, ageList)
                    .map(RecyclerView::getAdapter)
                    .filterIsInstance<OptionAdapter>()
                    .forEach(OptionAdapter::resetSelection)
            }

            setCouponChecked(false)
            setBestChecked(false)
        }
    }

    /**
     * Marks the list container as a radio group for accessibility, matching the radio-button role
     * given to each row.
     */
    private fun RecyclerView.applyRadioGroupSemantics() {
        accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = RadioGroup::class.java.name
            }
        }
    }

    private fun dismissFragment() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseTheme_FilterView)
    }

    /**
     * listener is a plain property that is not stored in arguments, so a fragment started without
     * one removes itself instead of showing controls that report to nobody.
     */
    override fun onStart() {
        super.onStart()
        if (listener == null) {
            dismissFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The divider view acts as the close control.
        binding.divider.setOnClickListener {
            dismissFragment()
        }
        setupCouponCheckbox()
        setupBestCheckbox()
        setupAgeList()
        setupPriceList()
        setupSortList()
        setupResetButton()
    }

    companion object {
        private const val ARG_AGE = "age"
        private const val ARG_PRICE = "price"
        private const val ARG_SORT = "sort"
        private const val ARG_BEST = "best"
        private const val ARG_COUPON = "coupon"

        /**
         * All five values go into the arguments bundle, and the setup methods read them back from
         * it. age, price and sort are stored as Parcelables and best and coupon as booleans.
         */
        fun newInstance(
            age: Age,
            price: Price,
            sort: Sort,
            best: Boolean,
            coupon: Boolean
        ): PackageFilterFragment =
            PackageFilterFragment().apply {
                arguments = bundleOf(
                    ARG_AGE to age,
                    ARG_PRICE to price,
                    ARG_SORT to sort,
                    ARG_BEST to best,
                    ARG_COUPON to coupon
                )
            }
    }
}
