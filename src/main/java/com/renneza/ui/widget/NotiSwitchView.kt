/*
 * A settings row that inflates a switch and a label through view binding. It exposes the switch
 * text as title, the label text as description, and the switch's checked state and change
 * listener. The initial title, checked state and description come from NotiSwitch XML attributes
 * read in init.
 */
package com.renneza.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.renneza.R
import app.ui.binding.SwitchRowBinding

class NotiSwitchView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defaultStyleAttribute: Int = 0
) : FrameLayout(context, attributes, defaultStyleAttribute) {
    /**
     * This initializer runs before the init block below, which writes into the binding.
     */
    private val binding = SwitchRowBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String
        get() = binding.toggleSwitch.text.toString()
        set(value) {
            binding.toggleSwitch.text = value
        }

    var description: String
        get() = binding.labelText.text.toString()
        set(value) {
            binding.labelText.text = value
        }

    fun isChecked(): Boolean {
        return binding.toggleSwitch.isChecked
    }

    fun setChecked(value: Boolean) {
        binding.toggleSwitch.isChecked = value
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.toggleSwitch.setOnCheckedChangeListener(listener)
    }

    /**
     * A null lambda passes null through and clears the listener; any other lambda is wrapped in a
     * platform listener.
     */
    fun setOnCheckedChangeListener(listener: ((CompoundButton, Boolean) -> Unit)?) {
        binding.toggleSwitch.setOnCheckedChangeListener(
            listener?.let { function ->
                CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                    function(buttonView, isChecked)
                }
            }
        )
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.NotiSwitch)
        // An unset string attribute yields null, which leaves the text empty; the checked state
        // defaults to false.
        binding.toggleSwitch.text = typedArray.getString(1)
        binding.toggleSwitch.isChecked = typedArray.getBoolean(0, false)
        binding.labelText.text = typedArray.getString(2)
        typedArray.recycle()
    }
}
