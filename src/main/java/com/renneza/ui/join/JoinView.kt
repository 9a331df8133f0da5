package com.renneza.ui.join

import com.renneza.ui.Callbacks
import terms.TermsType

/**
 * Screen callbacks the sign-up flow drives, on top of the shared Callbacks contract.
 */
interface JoinView : Callbacks {

    fun onEmailFocused()
    /** Submit anyway after the unconfirmed-referral-code question. */
    fun onExitConfirmed()
    fun onPasswordChanged(password: String)
    /** Checks the referral code. */
    fun onCodeEntered(code: String)
    fun onAllTermsToggled()
    fun onTermsLinkClicked(url: String)
    fun onPasswordFocused()
    /** Checks the nickname and moves on to the referral step. */
    fun onNextClicked()
    fun onEmailChanged(email: String)
    fun onNicknameFocused()
    /** Confirms the SMS code. */
    fun onCodeConfirmed(code: String)
    fun showError(str: String)
    /** Sends the SMS code to the phone number. */
    fun onPhoneNumberEntered(phoneNumber: String)
    fun onSubmit()
    fun onTermToggled(termsType: TermsType)
    fun onNicknameChanged(nickname: String)
}
