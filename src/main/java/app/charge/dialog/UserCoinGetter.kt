/*
 * Reads a user's coin balance through index syntax, written as UserCoinGetter[data].
 */
package app.charge.dialog

import com.renneza.rest.model.UserData

internal object UserCoinGetter {
    operator fun get(data: UserData): Double {
        return data.coin
    }
}
