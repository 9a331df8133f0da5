/*
 * Collects a referral code and, when the app settings require it, a phone number and an SMS code.
 * User input goes out through Listener. The host answers by calling checkReferral, then
 * showSmsSentState, then onSmsSent, which reveal the next rows and move State from INITIAL through
 * REFERRAL_VALID and SMS_SENT to CONFIRMED. Each call is checked by transitionState, so a call
 * made out of order throws.
 */
package com.renneza.ui.join

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.language.ConfigResolver
import app.language.TextWatcherAdapter
import app.language.ViewUtils
import app.ui.binding.FormBinding
import java.util.Locale

class JoinInfoReferralView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    interface Listener {
        fun onPhoneSend(phone: String)
        fun onReferralSubmit(referral: String)
        fun onReferralChanged(referral: String)
        fun onPhoneCodeEntered(phoneCode: String)
    }

    enum class State {
        INITIAL,
        REFERRAL_VALID,
        SMS_SENT,
        CONFIRMED,
    }
    /**
     * Null until the host sets it, and input events are dropped until then.
     */
    var listener: Listener? = null
    var state: State = State.INITIAL

    private val binding: FormBinding =
        FormBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.referralCodeText.let { field ->
            field.filters = arrayOf<InputFilter>(UpperCaseFilter())
            field.addTextChangedListener(
                object : TextWatcherAdapter() {
                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        // The OK button becomes invisible rather than gone while the code is
                        // blank, so the layout keeps its space; every change, including to blank,
                        // is reported.
                        binding.referralCodeOk.visibility =
                            if (charSequence.isBlank()) View.INVISIBLE else View.VISIBLE
                        listener?.onReferralChanged(charSequence.toString())
                    }
                }
            )
            bindEditorAction(field, binding.referralCodeOk)
        }
        binding.referralCodeOk.setOnClickListener { onReferralOkClick(it) }
        binding.phoneNumberText.let { field ->
            field.addTextChangedListener(
                object : TextWatcherAdapter() {
                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        binding.phoneNumberCheck.isEnabled = !charSequence.isBlank()
                    }
                }
            )
            bindEditorAction(field, binding.phoneNumberCheck)
        }
        binding.phoneNumberCheck.setOnClickListener { onPhoneCheckClick(it) }
        binding.phoneConfirmText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Fires only when the text is exactly six characters long: a seventh character
                    // does not fire, and deleting back to six fires again with the same code.
                    if (charSequence != null && charSequence.length == 6) {
                        listener?.onPhoneCodeEntered(binding.phoneConfirmText.text.toString())
                    }
                }
                override fun afterTextChanged(editable: Editable?) {}
            }
        )
    }

    class UpperCaseFilter internal constructor() :
        InputFilter {
        override fun filter(charSequence: CharSequence?, start: Int, end: Int, spanned: Spanned?, dstart: Int, dend: Int): CharSequence? {
            return charSequence?.toString()?.uppercase(Locale.US)
        }
    }

    private fun bindEditorAction(field: EditText, button: View) {
        field.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEditorAction(button, textView, actionId, keyEvent)
        }
    }

    private fun onEditorAction(button: View, textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        val isDone = actionId == EditorInfo.IME_ACTION_DONE
        // Hardware Enter counts only on key release, so one press clicks once; a null event, as
        // with soft-keyboard actions, is never Enter.
        val isEnter = keyEvent?.takeIf { it.action == KeyEvent.ACTION_UP }?.keyCode == KeyEvent.KEYCODE_ENTER
        if (isDone || isEnter) {
            button.performClick()
            // Returning true consumes the action, so the keyboard's default handling does not also
            // run.
            return true
        }
        return false
    }

    private fun onReferralOkClick(view: View) {
        listener?.onReferralSubmit(binding.referralCodeText.text.toString())
    }

    private fun onPhoneCheckClick(view: View) {
        listener?.onPhoneSend(binding.phoneNumberText.text.toString())
    }

    /**
     * The move is also allowed when the state is already the target, so repeating a call is
     * harmless: checkReferral twice passes, but checkReferral after showSmsSentState throws
     * IllegalStateException.
     */
    private fun transitionState(expected: State, next: State) {
        check(state == expected || state == next) {
            "Invalid state (current: $state / expected: $expected)"
        }
        state = next
    }

    fun setConfirmMessage(message: String?, useColor: Boolean) {
        binding.hintText.let { text ->
            text.text = message
            // A null message hides the hint, and useColor only chooses between the two text
            // colours.
            text.visibility = if (message == null) View.GONE else View.VISIBLE
            val colorRes = if (useColor) "#eb784b" else "#4696d7"
            text.setTextColor(Color.parseColor(colorRes))
        }
    }

    fun onSmsSent() {
        // Needs SMS_SENT or CONFIRMED; it hides the send button and code row and locks the number
        // field.
        transitionState(State.SMS_SENT, State.CONFIRMED)
        binding.phoneNumberCheck.visibility = View.GONE
        binding.inputLayout.visibility = View.GONE
        binding.phoneNumberText.isEnabled = false
        ViewUtils.hideKeyboard(this)
    }

    fun checkReferral() {
        val config = ConfigResolver.resolve(context)
        // Both branches lock the referral field and hide its OK button; only the phone branch
        // shows the extra row and focuses the phone number, while the other closes the keyboard.
        if (config.settings().requiresPhoneVerification()) {
            transitionState(State.INITIAL, State.REFERRAL_VALID)
            binding.referralCodeText.isEnabled = false
            binding.referralCodeOk.visibility = View.GONE
            binding.extraRow.visibility = View.VISIBLE
            binding.phoneNumberText.requestFocus()
        } else {
            transitionState(State.INITIAL, State.REFERRAL_VALID)
            binding.referralCodeText.isEnabled = false
            binding.referralCodeOk.visibility = View.GONE
            ViewUtils.hideKeyboard(this)
        }
    }

    fun showSmsSentState() {
        // Needs REFERRAL_VALID or SMS_SENT; it shows the code input and focuses it so typing can
        // start.
        transitionState(State.REFERRAL_VALID, State.SMS_SENT)
        binding.inputLayout.visibility = View.VISIBLE
        binding.phoneConfirmText.requestFocus()
    }
}
