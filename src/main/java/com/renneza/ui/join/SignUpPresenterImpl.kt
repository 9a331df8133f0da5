/*
 * Drives a sign-up form. View callbacks write the email, password, nickname and terms choices into
 * fields, and validateForm re-checks the whole form after each change and turns the submit button
 * on or off. Separate server calls gather the optional data: on success, onPhoneNumberEntered
 * stores the phone number, onCodeConfirmed stores the SMS code and onCodeEntered stores the
 * referral code. A successful onNextClicked sets emailVerified, and any later nickname change
 * clears it, so attemptSubmit reaches repository.signUp only after a fresh check. Every
 * subscription is added to one CompositeDisposable, which onDismiss disposes.
 */
package com.renneza.ui.join

import data.AuthEvent
import data.EventBus
import app.data.SharedData
import app.user.UserDataSource
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.RennezaUtil
import app.language.Language
import app.language.RxLogger
import app.language.Schedulers
import app.language.ViewUtils
import app.ui.applySchedulersToSingle
import com.renneza.rest.model.ApiError
import com.renneza.rest.model.SignUpErrors
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.EnumSet
import retrofit2.HttpException
import terms.TermsType
import terms.TermsUiStateImpl

/**
 * Holds the form state between view callbacks. Submission needs a valid form plus a successful
 * nickname check in onNextClicked.
 */
class SignUpPresenterImpl(
    private val view: JoinMvpView,
    private val signUpType: JoinInfoFragment.JoinMethod?,
    private val snsId: String?,
    private val snsToken: String?,
    email: String?,
    nickname: String?,
    private val extraInfo: String?,
    private val sharedData: SharedData,
    private val repository: SignUpRepository,
    private val schedulers: Schedulers,
    private val recommendEmailDomains: List<String>,
    private val locale: Language?
) : JoinInfoPresenter {

    /**
     * Nullable constructor values become empty strings, so validation treats a missing email or
     * nickname as empty rather than null.
     */
    private var email = email ?: ""
    private var password = ""
    private var nickname = nickname ?: ""
    /**
     * Set by updateHasReferralCode when the user has typed a non-blank code. While it is true,
     * onSubmit shows the code step instead of submitting.
     */
    private var hasReferralCode = false
    private var phoneNumber = ""
    private val disposables = CompositeDisposable()
    private val termsState = TermsUiStateImpl()
    /**
     * Filled only by a successful onCodeConfirmed. It is reset to null when a new phone number is
     * accepted or the server rejects phone_number, so the code is dropped whenever its number
     * changes.
     */
    private var smsCode: String? = null
    private var referralCode: String? = null
    /**
     * Set only by a successful nickname check in onNextClicked, and cleared by a failed check or
     * by any nickname edit. submitSignUp will not call the server while it is false.
     */
    private var emailVerified = false

    init {
        // Registers this instance with the view at construction, so the view's callbacks reach it
        // from the start.
        view.presenter = this
    }

    private fun validateForm(): Boolean {
        // Email must be non-empty and well-formed, and the nickname non-empty, whatever the
        // sign-up method.
        var isValid = email.isNotEmpty() && ViewUtils.isValidEmail(email) && nickname.isNotEmpty()

        if (signUpType == JoinInfoFragment.JoinMethod.MAIL) {
            // The password length applies only to MAIL sign-up. For example, a 7-character
            // password fails and an 8-character one passes.
            isValid = isValid and (password.length >= MIN_PASSWORD_LENGTH)
        }

        // Terms are enforced only for the Korean locale: every item not marked optional must be in
        // checkedTypes. If there are no required items the check passes, because all on an empty
        // list is true.
        if (locale === Language.Korean) {
            val requiredChecked = termsState.items.filter { !it.optional }
                .all { termsState.checkedTypes.value.contains(it.type) }
            isValid = isValid and requiredChecked
        }

        // Only a valid form clears the nickname error. An invalid form leaves any shown errors as
        // they are and only disables submit.
        if (isValid) {
            view.setSubmitEnabled(true)
            view.showNicknameError(false)
        } else {
            view.setSubmitEnabled(false)
        }
        return isValid
    }

    private fun attemptSubmit() {
        // Each failing field is flagged on its own so all errors show at once. validateForm then
        // repeats the checks, terms included, and decides whether to submit.
        if (!ViewUtils.isValidEmail(email)) {
            view.showEmailError(true)
        }
        if (signUpType == JoinInfoFragment.JoinMethod.MAIL && password.length < MIN_PASSWORD_LENGTH) {
            view.showPasswordError(true)
        }
        if (nickname.isEmpty()) {
            view.showNicknameError(true)
        }
        if (validateForm()) {
            submitSignUp()
        }
    }

    private fun submitSignUp() {
        // With no passing nickname check since the last nickname edit, the view returns to email
        // input instead of calling the server.
        if (!emailVerified) {
            view.showEmailInput()
            return
        }

        view.setNextEnabled(true)

        // Consent flags are sent only for the Korean locale and are null elsewhere.
        // privacyOptional also decides the final screen in onSuccess.
        val isKorean = locale === Language.Korean
        val marketingAgreed = if (isKorean) termsState.checkedTypes.value.contains(TermsType.MARKETING) else null
        val privacyOptional = if (isKorean) termsState.checkedTypes.value.contains(TermsType.PRIVACY_OPTIONAL) else null
        val privacyOptionalAgreed = if (isKorean) termsState.checkedTypes.value.contains(TermsType.PRIVACY_OPTIONAL) else null

        repository.signUp(
            email, nickname, password, extraInfo, signUpType, snsId, snsToken,
            referralCode, phoneNumber, smsCode, marketingAgreed, privacyOptional, privacyOptionalAgreed
        )
            .applySchedulersToSingle(schedulers)
            .subscribeBy(
                onError = { error ->
                    view.setNextEnabled(false)
                    if (error is HttpException) {
                        // The error body is parsed as a list of field errors. Each known field
                        // shows its message on that field. phone_number also drops the stored SMS
                        // code, so it must be confirmed again, and unknown fields go to showToken.
                        val errorResponse = ErrorUtil.parseErrorBody(error.response(), SignUpErrors::class.java)
                        if (errorResponse?.errors != null && errorResponse!!.errors.isNotEmpty()) {
                            for (fieldError in errorResponse.errors) {
                                when (fieldError.field) {
                                    "nickname" -> view.showNicknameError(message = fieldError.message)
                                    "email" -> view.showEmailError(message = fieldError.message)
                                    "password" -> view.showPasswordError(message = fieldError.message)
                                    "phone_number" -> {
                                        smsCode = null
                                        view.showToken(fieldError.message)
                                    }
                                    else -> view.showToken(fieldError.message)
                                }
                            }
                            // Returns once field errors have been shown. Only HTTP errors without
                            // a parsable error list, and all non-HTTP errors, reach the logging
                            // and showIntro below.
                            return@subscribeBy
                        }
                    }
                    CrashLogger.logException(error)
                    view.showIntro()
                },
                onSuccess = { (user) ->
                    sharedData.edit()
                        .putString("user_mail", email)
                        .putString("auth_token", user.authenticationToken)
                        .apply()
                    sharedData.putBoolean("show_playbox_recommend_msg", true)
                    RennezaUtil.applyUserLanguage(user)
                    UserDataSource.saveUser(user)
                    EventBus.instance.post(AuthEvent.Login)
                    view.setNextEnabled(false)
                    if (privacyOptional == false) {
                        // privacyOptional is null outside the Korean locale. So only a Korean user
                        // who left PRIVACY_OPTIONAL unchecked goes straight to main; everyone else
                        // gets showFinish.
                        view.navigateToMain()
                    } else {
                        view.showFinish()
                    }
                }
            ).addTo(disposables)
    }

    override fun onConfirm() {
        // The loading state is cleared only for methods other than MAIL.
        if (signUpType !== JoinInfoFragment.JoinMethod.MAIL) {
            view.setLoading(false)
        }
        view.showNickname(nickname)
        view.showEmailSent(email)
        // The Korean locale shows the referral step along with the terms state; other locales go
        // to showSocialLogin.
        if (locale === Language.Korean) {
            view.showReferral(termsState)
        } else {
            view.showSocialLogin()
        }
    }

    override fun onExitConfirmed() {
        attemptSubmit()
    }

    override fun onEmailChanged(email: String) {
        this.email = email
        validateForm()
        updateEmailSuggestions()
    }

    private fun updateEmailSuggestions() {
        val suggestions = if (email.length < MIN_EMAIL_SUGGESTION_LENGTH) {
            listOf()
        } else if (email.contains("@")) {
            // Both parts split at the first @, so a second @ stays in domainPart and matches only
            // a domain that starts with it.
            val localPart = email.substringBefore("@")
            val domainPart = email.substringAfter("@")
            recommendEmailDomains.filter { it.startsWith(domainPart) }.map { localPart + "@" + it }
        } else {
            recommendEmailDomains.map { email + "@" + it }
        }
        view.showTerms(suggestions)
    }

    override fun onTermToggled(terms: TermsType) {
        // Copies the current set and flips the toggled type. It then writes back the new set and
        // allChecked, which is true only when the set equals allTypes.
        val checked = EnumSet.copyOf(termsState.checkedTypes.value)
        if (checked.contains(terms)) {
            checked.remove(terms)
        } else {
            checked.add(terms)
        }
        termsState.allChecked.value = checked == TermsType.allTypes()
        termsState.checkedTypes.value = checked
        validateForm()
    }

    override fun onPhoneNumberEntered(phoneNumber: String) {
        repository.requestSmsCode(phoneNumber)
            .subscribeOn(schedulers.ioThread)
            .observeOn(schedulers.mainThread)
            .subscribeBy(
                onError = { view.showIntro() },
                onSuccess = { result ->
                    if (result.success) {
                        // The number is stored only after the server accepts it. Any earlier SMS
                        // code is dropped so the new number must be confirmed.
                        this.phoneNumber = phoneNumber
                        smsCode = null
                        view.showCompleted()
                        view.showSnackbar(result.message)
                    } else {
                        view.showToken(result.message ?: "")
                    }
                }
            ).addTo(disposables)
    }

    override fun onAllTermsToggled() {
        // Switches between all and none based on allChecked, not on the current set, so a partly
        // checked list becomes fully checked.
        val allChecked = termsState.allChecked.value
        if (allChecked) {
            termsState.allChecked.value = false
            termsState.checkedTypes.value = TermsType.noneTypes()
        } else {
            termsState.allChecked.value = true
            termsState.checkedTypes.value = TermsType.allTypes()
        }
        validateForm()
    }

    override fun onNicknameFocused() {
        // On moving to the nickname field, the password error shows for a password shorter than 8
        // characters, whatever the sign-up method.
        view.showPasswordError(password.length < MIN_PASSWORD_LENGTH)
    }

    override fun onCodeEntered(code: String) {
        repository.checkReferralCode(code)
            .subscribeOn(schedulers.ioThread)
            .observeOn(schedulers.mainThread)
            .subscribeBy(
                onError = { view.showIntro() },
                onSuccess = { result ->
                    if (result.success) {
                        // Stored only once the server accepts the code. Clearing the flag lets
                        // onSubmit submit instead of asking for the code again.
                        referralCode = code
                        hasReferralCode = false
                        view.hideProgress()
                    } else {
                        view.showToken(result.message ?: "")
                    }
                }
            ).addTo(disposables)
    }

    override fun onSubmit() {
        // A non-blank referral code that onCodeEntered has not yet accepted blocks submission and
        // shows the code step again.
        if (hasReferralCode) {
            view.showCodeSent()
        } else {
            attemptSubmit()
        }
    }

    override fun onTermsLinkClicked(url: String) {
        view.showPhoneNumber(url)
    }

    override fun onDismiss() {
        // Once a CompositeDisposable is disposed, it disposes anything added to it later as well,
        // so server calls started after this are cancelled at once.
        disposables.dispose()
    }

    override fun onPasswordFocused() {
        view.showPasswordError(false)
        view.showEmailError(!ViewUtils.isValidEmail(email))
    }

    override fun onNextClicked() {
        // Unlike the other server calls, this chain applies no schedulers.
        repository.checkNickname(nickname)
            .compose(RxLogger.singleTransformer())
            .subscribe(
                {
                    // Success marks the nickname as checked so that submitSignUp may proceed.
                    emailVerified = true
                    view.showAskPermission()
                    view.showReferralInput()
                },
                { error ->
                    emailVerified = false
                    // An HTTP error shows the server's message, or an empty one if the body can't
                    // be parsed. Other errors are logged and send the view to showIntro.
                    if (error is HttpException) {
                        val errorResponse = ErrorUtil.parseErrorBody(error.response(), ApiError::class.java)
                        view.showSmsCode(errorResponse?.errorMessage ?: "")
                    } else {
                        CrashLogger.logException(error)
                        view.showIntro()
                    }
                }
            ).addTo(disposables)
    }

    override fun updateHasReferralCode(code: String) {
        // Whitespace-only input counts as no code.
        hasReferralCode = !code.isBlank()
    }

    override fun onCodeConfirmed(smsCode: String) {
        // Uses the number stored by the last successful onPhoneNumberEntered. If none succeeded, this is
        // empty.
        repository.confirmSmsCode(phoneNumber, smsCode)
            .subscribeOn(schedulers.ioThread)
            .observeOn(schedulers.mainThread)
            .subscribeBy(
                onError = { view.showIntro() },
                onSuccess = { result ->
                    if (result.success) {
                        // Stores the code value that the server returns, not the one the user
                        // typed; signUp sends this value.
                        this.smsCode = result.code
                        view.showProgress()
                        view.showSnackbar(result.message)
                    } else {
                        view.showGuideMessage(result.message, true)
                    }
                }
            ).addTo(disposables)
    }

    override fun onNicknameChanged(nickname: String) {
        this.nickname = nickname
        // A changed nickname voids the earlier check, so onNextClicked must run again before
        // signUp.
        emailVerified = false
        view.showPasswordInput()
        validateForm()
    }

    override fun onEmailFocused() {
        view.showEmailError(false)
    }

    override fun onPasswordChanged(password: String) {
        this.password = password
        validateForm()
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 8
        private const val MIN_EMAIL_SUGGESTION_LENGTH = 4
    }
}
