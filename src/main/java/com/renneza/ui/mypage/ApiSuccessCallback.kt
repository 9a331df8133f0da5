/*
 * On a successful API result, reruns the fragment's switch visibility check and does not use the
 * result.
 */
package com.renneza.ui.mypage

import com.renneza.rest.model.APIResult

internal class ApiSuccessCallback(private val fragment: MyPageNotificationFragment) :
    (APIResult) -> Unit {
    override fun invoke(result: APIResult) {
        fragment.bindSwitchVisibility()
    }
}
