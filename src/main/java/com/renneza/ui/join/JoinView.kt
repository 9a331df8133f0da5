package com.renneza.ui.join

import com.renneza.ui.Callbacks
import terms.TermsType

/**
 * Screen callbacks the sign-up flow drives, on top of the shared Callbacks contract.
 */
interface JoinView : Callbacks {

    fun showLoading()
    fun showRetry()
    fun showNicknameHint(str: String)
    fun showPhoneError(str: String)
    fun hideKeyboard()
    fun showGuide(str: String)
    fun clearFields()
    fun finishJoin()
    fun showEmailHint(str: String)
    fun dismissDialog()
    fun showTermsLink(str: String)
    fun showError(str: String)
    fun showAlert(str: String)
    fun showSuccess()
    fun showUserInfo(termsType: TermsType)
    fun showSnackbar(str: String)
}
