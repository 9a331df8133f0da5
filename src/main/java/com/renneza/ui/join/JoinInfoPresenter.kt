package com.renneza.ui.join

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
    fun onCodeChanged(code: String) = updateHasReferralCode(code)
}

/** Where the sign-up form goes when it is done. */
interface JoinNavigator {
    /** Signed up: on to the children step. */
    fun finishJoin()
    fun navigateToMain()
}
