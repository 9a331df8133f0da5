/*
 * Lists what a sign-up presenter can ask of its screen: which step or input to show, errors and
 * guide messages, loading and progress, and enabling of next and submit. The screen holds its
 * presenter through the presenter property.
 */
package com.renneza.ui.join

import terms.TermsUiState

interface JoinMvpView {

    var presenter: JoinInfoPresenter

    fun navigateToMain()
    fun showTerms(list: List<String>)
    fun showSmsCode(str: String)
    /**
     * With no arguments this passes isError false and a null message, and the email and password
     * variants default the same way.
     */
    fun showNicknameError(isError: Boolean = false, message: String? = null)
    fun showPasswordInput()
    fun showPhoneNumber(str: String)
    fun showToken(str: String)
    fun showGuideMessage(str: String, isError: Boolean = false)
    fun showReferralInput()
    fun showEmailSent(str: String)
    fun showCompleted()
    fun hideProgress()
    fun showIntro()
    fun setLoading(z: Boolean)
    fun setSubmitEnabled(z: Boolean)
    fun showNickname(str: String)
    fun showFinish()
    fun setNextEnabled(z: Boolean)
    fun showEmailInput()
    fun showAskPermission()
    fun showProgress()
    fun showCodeSent()
    fun showEmailError(isError: Boolean = false, message: String? = null)
    fun showReferral(termsUiState: TermsUiState)
    fun showSocialLogin()
    fun showSnackbar(message: String?)
    fun showPasswordError(isError: Boolean = false, message: String? = null)
}
