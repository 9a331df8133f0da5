package sns

/**
 * Receives the outcome of an SNS sign-in started by [KakaoLogin] or [FacebookLogin]: the SNS
 * access token, an error, or a cancel.
 */
interface LoginListener {
    fun onToken(token: String)
    fun onError(exception: Exception)
    fun onCancel()
}

/** [LoginListener] whose token callback is named onTokenReceived (EmailLoginActivity). */
interface SnsLoginCallback : LoginListener {
    fun onTokenReceived(accessToken: String)

    override fun onToken(token: String) = onTokenReceived(token)
}

/** Receives the SNS profile fetched with [KakaoLogin.login] / [FacebookLogin.login] for sign-up. */
interface SnsCallback {
    fun onSuccess(uid: String, email: String?, nick: String?)
    fun onError(e: Exception)
}
