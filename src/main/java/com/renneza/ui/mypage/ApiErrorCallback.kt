/*
 * Reports a failed API call through the shared error handler, passing the fragment's current
 * context.
 */
package com.renneza.ui.mypage

import app.language.ErrorUtil

internal class ApiErrorCallback(
    private val fragment: MyPageNotificationFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorUtil.handleApiError(fragment.context, error, true)
    }
}
