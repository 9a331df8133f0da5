/*
 * Drives a RecyclerView list of editable child entries, optionally topped by a header row and
 * always ending with an add row. setChildren builds a flat items list of marker objects and
 * ChildData instances. Each item's class picks its view type and stable id. ChildViewHolder binds
 * child rows and writes name, birthday and gender edits straight back into the shared ChildData
 * objects. Add and remove taps only invoke the constructor callbacks and leave items untouched,
 * while choosing the feed child is handled here by rewriting every child's feed flag and rebinding
 * all rows.
 */
package com.renneza.ui.join

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.language.DateUtil
import app.ui.inflateView
import com.google.android.material.textfield.TextInputLayout
import com.renneza.R
import java.util.Date

class ChildAdapter(private val showDatePicker: (initDate: Date?, callback: (Date) -> Unit) -> Unit,
                   private val clickRemoveChild: (data: ChildData) -> Unit,
                   private val clickAddChild: () -> Unit,
                   private val showFeedOption: Boolean,
                   private val showHeader: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Flat row model: optional HeaderMarker, then each child in order, then AddMarker; e.g. two
     * children with a header give four rows: header, child, child, add.
     */
    private val items = mutableListOf<Any>()

    /**
     * Holds the same ChildData objects passed to setChildren, so edits made by the holders are
     * visible to whoever supplied the list.
     */
    var children: List<ChildData> = listOf()
        private set

    init {
        setHasStableIds(true)
    }

    /**
     * Replaces the whole row model on each call; the header is included only when showHeader was
     * set at construction.
     */
    fun setChildren(value: List<ChildData>) {
        children = value
        items.clear()
        if (showHeader) {
            items.add(HeaderMarker)
        }
        items.addAll(value)
        items.add(AddMarker)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Child rows use localId, which counts up from 1, so the negative constants for the header and
     * add rows cannot collide with a child's id.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is ChildData -> item.localId
            is HeaderMarker -> -100L
            is AddMarker -> -101L
            else -> throw IllegalStateException("invalid view type $item")
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder: 1 child, 2 add row, 3 header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ChildData -> 1
            is HeaderMarker -> 3
            is AddMarker -> 2
            else -> throw IllegalStateException("invalid view type $item")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChildViewHolder) {
            // Looks the child up by identity rather than equals, because ChildData compares by
            // value and two blank children would both match the first. The index passed on is
            // within children, not the adapter position, so with a header the second row binds
            // index 0.
            bindChild(holder, children.indexOfFirst { it === items[position] })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Listeners are attached once per created holder and resolve the row from the holder's
            // position at click time, so a recycled holder needs no rewiring.
            1 -> ChildViewHolder(parent.inflateView(R.layout.layout_join_child), showDatePicker).let { holder ->
                holder.removeButton.setOnClickListener { onRemoveChildClicked(holder, it) }
                holder.feedRadio.setOnClickListener { onFeedRadioClicked(holder, it) }
                holder
            }
            2 -> AddViewHolder(parent.inflateView(R.layout.layout_join_child_add)).also { holder ->
                holder.addButton.setOnClickListener { onAddClicked(it) }
            }
            3 -> {
                val view = parent.inflateView(R.layout.layout_join_child_list_header)
                HeaderViewHolder(view)
            }
            else -> throw IllegalStateException("Invalid viewType($viewType)")
        }
    }

    private fun bindChild(holder: ChildViewHolder, position: Int) {
        holder.bind(children[position], showFeedOption, position)
    }

    private fun onRemoveChildClicked(holder: ChildViewHolder, view: View) {
        // adapterPosition is -1 while a row has no valid position; getOrNull turns that into a
        // no-op, and the cast skips marker rows.
        items.getOrNull(holder.adapterPosition)
                ?.let { it as? ChildData }
                ?.let { clickRemoveChild(it) }

    }

    private fun onFeedRadioClicked(holder: ChildViewHolder, view: View) {
        children.forEachIndexed { i, child ->
            child.feed = i == holder.layoutPosition - (if (showHeader) 1 else 0)
        }
        // A full rebind is needed because every row's radio, remove button and feed group depend
        // on the flags just changed.
        notifyDataSetChanged()
    }

    private fun onAddClicked(view: View) {
        clickAddChild()
    }

    private object HeaderMarker
    private object AddMarker

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addButton = itemView.findViewById<View>(R.id.addChild)!!
    }

    /**
     * Binds one ChildData to its form row and writes user edits back into that object; the bound
     * object changes on each bind.
     */
    class ChildViewHolder(itemView: View,
                          private val showDatePicker: (initDate: Date?, callback: (Date) -> Unit) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val nameIndicator = itemView.findViewById<View>(R.id.nameIndicator)!!
        private val nameInput = itemView.findViewById<EditText>(R.id.nameInput)!!
        private val birthdayIndicator = itemView.findViewById<View>(R.id.birthdayIndicator)!!
        private val birthdayInput = itemView.findViewById<EditText>(R.id.birthdayInput)!!
        private val nameLayout = itemView.findViewById<TextInputLayout>(R.id.nameLayout)!!
        private val birthdayLayout = itemView.findViewById<TextInputLayout>(R.id.birthdayLayout)!!
        private val boyRadio = itemView.findViewById<RadioButton>(R.id.boyRadio)!!
        private val girlRadio = itemView.findViewById<RadioButton>(R.id.girlRadio)!!
        val feedRadio = itemView.findViewById<RadioButton>(R.id.feedRadio)!!
        val removeButton = itemView.findViewById<View>(R.id.removeChild)!!
        private val feedGroup = itemView.findViewById<View>(R.id.feedGroup)!!

        /**
         * Swapped on every bind so the single watcher installed in init forwards text to the
         * currently bound child, instead of stacking one watcher per bind on a recycled view.
         */
        var nameWatcher: TextWatcher? = null
            private set

        init {
            // TYPE_NULL stops the keyboard from editing the birthday; the value only comes from
            // the date picker opened on click.
            birthdayInput.inputType = InputType.TYPE_NULL

            nameInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    nameWatcher?.afterTextChanged(s)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    nameWatcher?.beforeTextChanged(s, start, count, after)
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    nameWatcher?.onTextChanged(s, start, before, count)
                }
            })
        }

        private fun getString(@StringRes resId: Int) = itemView.context.getString(resId)

        fun bind(child: ChildData, showFeedOption: Boolean, position: Int) {
            // Must be replaced before setText below: the text change fires the watcher, and the
            // old watcher would copy this child's name into the previously bound child.
            nameWatcher = ChildNameWatcher(child)

            nameInput.setText(child.name)
            if (child.showNameError) {
                nameLayout.error = getString(R.string.join_error_please_enter_child_name)
            } else {
                nameLayout.error = null
            }
            nameInput.setOnFocusChangeListener { view, hasFocus ->
                onNameFocusChanged(child, view, hasFocus)
            }

            if (child.showBirthdayError) {
                birthdayLayout.error = getString(R.string.join_error_please_enter_birthday)
            } else {
                birthdayLayout.error = null
            }
            birthdayInput.setText(child.birthday?.let { DateUtil.formatMediumDate(it) })
            birthdayInput.setOnFocusChangeListener { view, hasFocus ->
                onBirthdayFocusChanged(view, hasFocus)
            }
            birthdayInput.setOnClickListener { onBirthdayClicked(child, it) }

            // With the feed option on, every child except the feed child can be removed; with it
            // off, every child but the first (index 0) can.
            removeButton.visibility = if ((if (showFeedOption) !child.feed else position > 0)) View.VISIBLE else View.GONE
            feedGroup.visibility = if (if (showFeedOption) child.feed else false) View.VISIBLE else View.GONE

            // Gender is stored as the literal strings "boy" or "girl"; any other value leaves both
            // radios unchecked.
            boyRadio.isChecked = child.gender == "boy"
            girlRadio.isChecked = child.gender == "girl"
            boyRadio.setOnClickListener { onBoyClicked(child, it) }
            girlRadio.setOnClickListener { onGirlClicked(child, it) }

            feedRadio.visibility = if (showFeedOption) View.VISIBLE else View.GONE
            feedRadio.isChecked = child.feed
        }

        /**
         * Focusing the field clears the name error in the data as well as on screen, so the next
         * rebind does not show it again.
         */
        private fun onNameFocusChanged(child: ChildData, view: View, hasFocus: Boolean) {
            nameIndicator.isSelected = hasFocus
            if (hasFocus) {
                child.showNameError = false
                nameLayout.error = null
            }
        }

        private fun onBirthdayFocusChanged(view: View, hasFocus: Boolean) {
            birthdayIndicator.isSelected = hasFocus
        }

        /**
         * Clears the birthday error, then opens the picker seeded with the current birthday or
         * null; the field and the child change only inside the callback when a date is picked.
         */
        private fun onBirthdayClicked(child: ChildData, view: View) {
            child.showBirthdayError = false
            birthdayLayout.error = null
            showDatePicker(child.birthday) { date ->
                birthdayInput.setText(DateUtil.formatMediumDate(date))
                child.birthday = date
            }
        }

        private fun onBoyClicked(child: ChildData, view: View) {
            child.gender = "boy"
        }

        private fun onGirlClicked(child: ChildData, view: View) {
            child.gender = "girl"
        }

        private class ChildNameWatcher(private val child: ChildData) : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stores the trimmed text, so spaces typed around the name never reach the data.
                child.name = s.toString().trim()
            }
        }
    }

    companion object {
        const val MAX_CHILDREN = ChildData.MAX_CHILDREN
    }
}
