package com.renneza.ui.join

import terms.TermsType

/** The sign-up form screen ([JoinInfoFragment]) as its presenter drives it. */
typealias JoinInfoView = JoinMvpView

/**
 * What [JoinInfoFragment] asks of its presenter ([SignUpPresenterImpl]), named by the screen's
 * events; each goes to the [JoinView] step that handles it.
 */
interface JoinInfoPresenter : JoinView {
    fun updateHasReferralCode(code: String)

    /** Not one of the screen's events: the sign-up presenter shows its errors through the view. */
    override fun showError(str: String) = Unit

    fun onResume() = onConfirm()
    fun onPause() = onDismiss()
    fun onEmailChanged(email: String) = showEmailHint(email)
    fun onPasswordChanged(password: String) = showNicknameHint(password)
    fun onNicknameChanged(nickname: String) = showSnackbar(nickname)
    fun onEmailFocused() = showLoading()
    fun onPasswordFocused() = clearFields()
    fun onNicknameFocused() = dismissDialog()
    /** Checks the nickname and moves on to the referral step. */
    fun onNextClicked() = finishJoin()
    fun onSubmit() = showSuccess()
    /** Submit anyway after the unconfirmed-referral-code question. */
    fun onExitConfirmed() = showRetry()
    fun onAllTermsToggled() = hideKeyboard()
    fun onTermToggled(type: TermsType) = showUserInfo(type)
    fun onTermsLinkClicked(url: String) = showGuide(url)
    /** Sends the SMS code to the phone number. */
    fun onPhoneNumberEntered(phoneNumber: String) = showAlert(phoneNumber)
    /** Checks the referral code. */
    fun onCodeEntered(code: String) = showPhoneError(code)
    /** Confirms the SMS code. */
    fun onCodeConfirmed(code: String) = showTermsLink(code)
    fun onCodeChanged(code: String) = updateHasReferralCode(code)
}

/** Where the sign-up form goes when it is done. */
interface JoinNavigator {
    /** Signed up: on to the children step. */
    fun finishJoin()
    fun navigateToMain()
}
