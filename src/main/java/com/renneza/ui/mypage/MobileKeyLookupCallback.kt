/*
 * Finds the mobile key whose id matches the stored "gcm_mobile_key" value, using -1 when it is
 * absent. It records that id on the fragment and emits the key's enabled flag. With no match,
 * nothing is emitted.
 */
package com.renneza.ui.mypage

import com.renneza.rest.model.UserData
import io.reactivex.SingleEmitter

internal class MobileKeyLookupCallback(
    private val fragment: MyPageNotificationFragment,
    private val emitter: SingleEmitter<Boolean>
) : (UserData) -> Unit {
    override fun invoke(data: UserData) {
        val storedId = fragment.sharedData.getInt("gcm_mobile_key", -1)
        data.mobileKeys.firstOrNull { it.id == storedId }?.let {
            fragment.selectedKeyId = it.id
            emitter.onSuccess(it.enabled)
        }
    }
}
