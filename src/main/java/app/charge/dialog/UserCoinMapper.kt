/*
 * Maps UserData to its coin balance, for use as a function value.
 */
package app.charge.dialog

import com.renneza.rest.model.UserData

internal object UserCoinMapper : (UserData) -> Double {
    override fun invoke(data: UserData): Double {
        return data.coin
    }
}
