package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Body of GET users, sign-in and sign-up: the signed-in user under "user".
 */
data class UserJson(
    @SerializedName("user") val user: UserData
)
