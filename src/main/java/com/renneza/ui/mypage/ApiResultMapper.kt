/*
 * Maps any UserData to the single APIResult given at construction and ignores the input.
 */
package com.renneza.ui.mypage

import com.renneza.rest.model.APIResult
import com.renneza.rest.model.UserData

internal class ApiResultMapper(
    private val result: APIResult
) : (UserData) -> APIResult {

    override fun invoke(input: UserData): APIResult {
        return result
    }
}
