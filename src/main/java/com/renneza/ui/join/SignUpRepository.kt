/*
 * Wraps the sign-up API calls in RxJava Singles for the presenter. Most methods pass straight
 * through. signUp chooses an SNS or email endpoint from the join method, turns the result into a
 * Single and logs success or failure to analytics under that method's label. checkNickname
 * likewise keeps only the first emission.
 */
package com.renneza.ui.join

import app.api.ApiService
import app.language.AnalyticsTracker
import com.renneza.rest.model.APIResult
import com.renneza.rest.model.ConfirmSmsResult
import com.renneza.rest.model.UserJson
import io.reactivex.Single

class SignUpRepository(private val apiService: ApiService) {

    fun checkReferralCode(code: String): Single<APIResult> {
        return apiService.checkReferralCode(code)
    }

    fun confirmSmsCode(phoneNumber: String, code: String): Single<ConfirmSmsResult> {
        return apiService.confirmSmsCode(phoneNumber, code)
    }

    fun signUp(
        email: String, nickname: String, password: String, extraInfo: String?,
        signUpType: JoinInfoFragment.JoinMethod?, snsId: String?, snsToken: String?,
        referralCode: String?, phoneNumber: String?, smsCode: String?,
        marketingAgreed: Boolean?, privacyOptional: Boolean?, privacyOptionalAgreed: Boolean?
    ): Single<UserJson> {
        // Assigned in every when branch, so it is definitely set before the analytics callbacks
        // capture it.
        val method: String
        // Both SNS methods share signupSns with a lowercase provider string and send no password.
        // Any other method, including null, uses the email signup endpoint with the password.
        val observable = when (signUpType) {
            JoinInfoFragment.JoinMethod.FACEBOOK -> {
                method = "Facebook"
                apiService.signupSns(
                    email, nickname, phoneNumber, smsCode, referralCode, extraInfo,
                    "facebook", snsId, snsToken, marketingAgreed, privacyOptional, privacyOptionalAgreed
                )
            }
            JoinInfoFragment.JoinMethod.KAKAO -> {
                method = "Kakao"
                apiService.signupSns(
                    email, nickname, phoneNumber, smsCode, referralCode, extraInfo,
                    "kakao", snsId, snsToken, marketingAgreed, privacyOptional, privacyOptionalAgreed
                )
            }
            else -> {
                method = "Email"
                apiService.signup(
                    email, password, nickname, phoneNumber, smsCode, referralCode, extraInfo,
                    marketingAgreed, privacyOptional, privacyOptionalAgreed
                )
            }
        }
        // firstOrError takes the first emission and fails with NoSuchElementException if the
        // source completes empty. doOnError sees that failure too, so it is logged as an
        // unsuccessful sign-up.
        return observable
            .firstOrError()
            .doOnSuccess { AnalyticsTracker.instance.logSignUp(method, true) }
            .doOnError { AnalyticsTracker.instance.logSignUp(method, false) }
    }

    fun requestSmsCode(phoneNumber: String): Single<APIResult> {
        return apiService.sendSmsCode(phoneNumber)
    }

    fun checkNickname(nickname: String): Single<APIResult> {
        // Like signUp, this takes only the first emission, and it fails if the source completes
        // without one.
        return apiService.validateNickname(nickname).firstOrError()
    }
}
