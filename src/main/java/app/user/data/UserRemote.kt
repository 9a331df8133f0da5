package app.user.data

import app.api.AppApi
import com.renneza.rest.model.UserData

/** The signed-in user as the server has it. */
class UserRemote(private val appApi: AppApi) {
    suspend fun getUserData(): UserData = appApi.getUser().user
}
