/*
 * Implements a sign-up form screen that forwards user edits, focus changes, clicks and referral
 * events to a presenter, and draws whatever the presenter asks for through its view callbacks.
 * Input flows one way: text watchers, focus listeners, the IME done action and the referral view's
 * listener call presenter methods. The presenter answers through the overridden view methods,
 * which toggle visibility, set field errors, fill text or open dialogs. The presenter is lateinit
 * and must be assigned before the view is created, since onViewCreated, onResume and onPause call
 * it without checks.
 */
package com.renneza.ui.join

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.renneza.R
import com.renneza.databinding.FragJoinInfoBinding
import com.renneza.ui.BaseFragment
import dialog.MessageDialog
import app.marketing.ProgressDialog
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import terms.TermsScreen
import terms.TermsUiState
import app.language.ConfigResolver
import app.language.RennezaUtil
import app.language.TextWatcherAdapter
import app.ui.FragmentViewBindingDelegate

class JoinInfoFragment : BaseFragment(), JoinInfoView {
    /**
     * Bound from the view inflated in onCreateView via FragJoinInfoBinding::bind, so it is only
     * usable once that view exists.
     */
    private val binding by FragmentViewBindingDelegate(this, FragJoinInfoBinding::bind)
    /**
     * Holds the progress dialog currently shown by setNextEnabled, or null, so that a later call
     * can dismiss it before creating another.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Created in onViewCreated, so showTerms called before that would throw on lateinit access.
     */
    private lateinit var emailAdapter: ArrayAdapter<String>

    /**
     * Nullable, so showFinish and navigateToMain simply do nothing when no navigator has been set.
     */
    private var navigator: JoinNavigator? = null

    /* 네비게이션 */
    fun setNavigator(navigator: JoinNavigator?) {
        this.navigator = navigator
    }

    /* 프리젠테이션 */
    override lateinit var presenter: JoinInfoPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.frag_join_info, container, false)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun getScreenName(): String {
        return "join/my_info"
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showTerms(emails: List<String>) {
        // Auto-notify is off so that clear and addAll do not each refresh the dropdown. The single
        // notifyDataSetChanged then publishes the new list at once and, per ArrayAdapter, turns
        // auto-notify back on.
        emailAdapter.setNotifyOnChange(false)
        emailAdapter.clear()
        emailAdapter.addAll(emails)
        emailAdapter.notifyDataSetChanged()
    }

    override fun showEmailInput() {
        // Reuses the one-button dialog of showSmsCode with a string looked up by its raw resource
        // ID.
        showSmsCode(getString(2131886158))
    }

    override fun showPasswordInput() {
        binding.menuNext.visibility = View.VISIBLE
    }

    override fun showReferralInput() {
        binding.menuNext.visibility = View.GONE
    }

    override fun showSmsCode(message: String) {
        // Builds a dialog titled with R.string.auth_success and a single OK button. Dismissing it
        // runs no callback.
        val dialog = MaterialDialog(requireContext())
        dialog.title(R.string.auth_success)
        dialog.message(text = message)
        dialog.positiveButton(R.string.ok)
        dialog.show()
    }

    override fun showEmailSent(text: String) {
        binding.etMail.setText(text)
    }

    override fun showProgress() {
        // Progress state is shown inside the referral view, not in a dialog.
        binding.referralView.onSmsSent()
    }

    override fun hideProgress() {
        binding.referralView.checkReferral()
    }

    override fun showCompleted() {
        binding.referralView.showSmsSentState()
    }

    override fun showAskPermission() {
        showSmsCode(getString(2131886159))
    }

    override fun showGuideMessage(text: String, vibrate: Boolean) {
        binding.referralView.setConfirmMessage(text, vibrate)
    }

    override fun showIntro() {
        MessageDialog.show(requireContext(), getString(R.string.message_welcome_to_bluebird), true, null)
    }

    override fun showNickname(text: String) {
        binding.etNick.setText(text)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        if (isAdded) {
            // The isAdded guard keeps a late presenter callback from touching the binding after
            // the fragment is detached.
            binding.menuSubmit.isEnabled = enabled
        }
    }

    override fun setNextEnabled(enabled: Boolean) {
        // Any existing dialog is dismissed first. Two true calls in a row therefore leave one
        // dialog on screen, and false only removes it.
        progressDialog?.dismiss()
        progressDialog = null
        if (enabled) {
            progressDialog = ProgressDialog.create(binding.etMail.context, null, null).also {
                it.show()
            }
        }
    }

    /* 가입방법 */
    enum class JoinMethod {
        MAIL, FACEBOOK, KAKAO
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            // True shows both the password layout and its root. False hides both with GONE, so
            // they take no space in the form.
            binding.passwordLayout.visibility = View.VISIBLE
            binding.passwordRoot.visibility = View.VISIBLE
        } else {
            binding.passwordLayout.visibility = View.GONE
            binding.passwordRoot.visibility = View.GONE
        }
    }

    override fun showSocialLogin() {
        // Swaps the Compose terms view for the plain TextView. showReferral does the reverse, so
        // only one of them is visible at a time.
        binding.termsComposeView.visibility = View.GONE
        val terms = binding.tvTerms
        terms.visibility = View.VISIBLE
        // Legacy HTML mode turns the footnote's anchor tags into clickable link spans.
        terms.text = HtmlCompat.fromHtml(getString(R.string.feature_login_footnote_message), HtmlCompat.FROM_HTML_MODE_LEGACY)
        terms.setLinkTextColor(ResourcesCompat.getColor(terms.resources, R.color.link, activity?.theme))
        val movementMethod = BetterLinkMovementMethod.newInstance()
        // Link taps go to linkClicked instead of the default URL handling.
        movementMethod.setOnLinkClickListener { widget, url -> linkClicked(widget, url) }
        terms.movementMethod = movementMethod
    }

    private fun linkClicked(widget: TextView, url: String): Boolean {
        RennezaUtil.openUrl(widget.context, url)
        // Returning true tells BetterLinkMovementMethod that the click was handled, so it skips
        // its own default action.
        return true
    }

    override fun showReferral(state: TermsUiState) {
        binding.tvTerms.visibility = View.GONE
        binding.termsComposeView.visibility = View.VISIBLE

        // Disposes the composition when the view tree's lifecycle is destroyed. Each showReferral
        // call runs setContent again, which replaces the previous content with the new state.
        binding.termsComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.termsComposeView.setContent {
            // The lambdas route the select-all toggle, a single term toggle with its item, and a
            // link click back to the presenter.
            TermsScreen(
                state,
                { presenter.onAllTermsToggled() },
                { presenter.onTermToggled(it) },
                { presenter.onTermsLinkClicked(it) },
            )
        }
    }

    override fun showSnackbar(message: String?) {
        // A null message shows nothing.
        message?.let { Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show() }
    }

    override fun showToken(message: String) {
        MessageDialog.show(requireContext(), message, true, null)
    }

    override fun showCodeSent() {
        // The positive button calls onExitConfirmed. The negative button runs an empty handler, so
        // it only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.successfully_sent))
            .setMessage(getString(R.string.referral_code_submitted))
            .setPositiveButton(getString(2131886372), ::onExitConfirmed)
            .setNegativeButton(getString(2131886371), ::onExitCancelled)
            .show()
    }

    override fun showNicknameError(error: Boolean, message: String?) {
        // When error is true, the fixed empty-number string replaces message. Otherwise message is
        // set as-is, including null.
        binding.nicknameLayout.error = if (error) {
            getString(R.string.internal_error_empty_display_number)
        } else {
            message
        }
        // Scrolls to the top only when some text was set. For example, error false with message ""
        // sets an empty error but does not scroll.
        if (error || !message.isNullOrEmpty()) {
            binding.messageScroll.smoothScrollTo(0, 0)
        }
    }

    override fun showEmailError(error: Boolean, message: String?) {
        // Follows the same rule as showNicknameError, using the empty-email string.
        binding.emailLayout.error = if (error) {
            getString(R.string.internal_error_empty_email)
        } else {
            message
        }
        if (error || !message.isNullOrEmpty()) {
            binding.messageScroll.smoothScrollTo(0, 0)
        }
    }

    override fun showPasswordError(error: Boolean, message: String?) {
        // Follows the same rule again, using the empty-password string.
        binding.passwordLayout.error = if (error) {
            getString(R.string.internal_error_empty_password)
        } else {
            message
        }
        if (error || !message.isNullOrEmpty()) {
            binding.messageScroll.smoothScrollTo(0, 0)
        }
    }

    override fun showFinish() {
        navigator?.finishJoin()
    }

    override fun showPhoneNumber(url: String) {
        // context is null once the fragment is detached, and the url is dropped in that case.
        context?.let {
            RennezaUtil.openUrl(it, url)
        }
    }

    override fun navigateToMain() {
        navigator?.navigateToMain()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every change sends the field's full current text to the presenter through
        // TextChangeWatcher.
        binding.etMail.bindTextWatcher {
            presenter.onEmailChanged(it)
        }
        binding.etPass.bindTextWatcher {
            presenter.onPasswordChanged(it)
        }
        binding.etNick.bindTextWatcher {
            presenter.onNicknameChanged(it)
        }

        binding.menuNext.setOnClickListener(::onNextClick)
        binding.menuSubmit.setOnClickListener(::onSubmitClick)
        // The keyboard's Done action on the nickname field submits the form, like menuSubmit.
        binding.etNick.setOnEditorActionListener(::onEditorAction)
        // Assigning filters replaces the field's whole filter array, so any filter set earlier,
        // such as a length limit from the layout, no longer applies.
        binding.etNick.filters = arrayOf(whitespaceFilter)
        binding.etMail.filters = arrayOf(whitespaceFilter)

        // Starts with an empty mutable ArrayList so that the later clear and addAll in showTerms
        // can change it.
        emailAdapter = ArrayAdapter(view.context, android.R.layout.simple_dropdown_item_1line, ArrayList())
        binding.etMail.setAdapter(emailAdapter)

        binding.etMail.setOnFocusChangeListener(::onEmailFocusChanged)
        binding.etPass.setOnFocusChangeListener(::onPasswordFocusChanged)
        binding.etNick.setOnFocusChangeListener(::onNickFocusChanged)

        // The view is visible only when the resolved config's settings report isAvailable true. A
        // null context, config or settings all give GONE.
        binding.referralView.visibility =
            if (context?.let { ConfigResolver.resolve(it) }?.settings()?.isAvailable == true) View.VISIBLE else View.GONE
        // Maps each referral view event onto its matching presenter call.
        binding.referralView.listener = object : JoinInfoReferralView.Listener {
            override fun onPhoneSend(phoneNumber: String) {
                presenter.onPhoneNumberEntered(phoneNumber)
            }

            override fun onReferralSubmit(code: String) {
                presenter.onCodeEntered(code)
            }

            override fun onPhoneCodeEntered(code: String) {
                presenter.onCodeConfirmed(code)
            }

            override fun onReferralChanged(code: String) {
                presenter.onCodeChanged(code)
            }
        }
    }

    /**
     * Overrides only onTextChanged and passes the whole text, not just the changed range.
     */
    private class TextChangeWatcher(private val onChanged: (String) -> Unit) : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onChanged(s.toString())
        }
    }

    private fun EditText.bindTextWatcher(onChanged: (String) -> Unit) {
        addTextChangedListener(TextChangeWatcher(onChanged))
    }

    private fun onEditorAction(widget: TextView, task: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_DONE is consumed. Other actions return false so the default handling
        // still runs.
        return when (task) {
            EditorInfo.IME_ACTION_DONE -> {
                presenter.onSubmit()
                true
            }
            else -> false
        }
    }

    private fun onEmailFocusChanged(widget: View, enabled: Boolean) {
        // Only a gain of focus notifies the presenter, but both gain and loss update the root's
        // selected state that marks the active field.
        if (isAdded) {
            if (enabled) {
                presenter.onEmailFocused()
            }
            binding.emailRoot.isSelected = enabled
        }
    }

    private fun onPasswordFocusChanged(widget: View, enabled: Boolean) {
        if (isAdded) {
            if (enabled) {
                presenter.onPasswordFocused()
            }
            binding.passwordRoot.isSelected = enabled
        }
    }

    private fun onNickFocusChanged(widget: View, enabled: Boolean) {
        if (isAdded) {
            if (enabled) {
                presenter.onNicknameFocused()
            }
            binding.nicknameRoot.isSelected = enabled
        }
    }

    private fun onSubmitClick(item: View) {
        presenter.onSubmit()
    }

    private fun onNextClick(item: View) {
        presenter.onNextClicked()
    }

    /**
     * Left empty because an AlertDialog button click already dismisses the dialog.
     */
    private fun onExitCancelled(dialog: DialogInterface, which: Int) {
    }

    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        presenter.onExitConfirmed()
    }

    companion object {
        // Rejects any inserted text that contains whitespace
        private val whitespaceFilter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                // Scans only the inserted range from start to end. A pasted "a b" is dropped
                // whole, not stripped to "ab", and the null return below keeps clean input
                // unchanged.
                if (Character.isWhitespace(source[i])) {
                    return@InputFilter ""
                }
            }
            null
        }
    }
}
